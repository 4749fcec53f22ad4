/*
 * Completes a deferred-uninstall task with a null result when the service confirms it; errors go
 * through the base callback.
 */
package splitinstall.internal;

import android.os.Bundle;

import com.google.android.gms.tasks.TaskCompletionSource;

final class DeferredUninstallCallback extends SplitInstallCallback {
    DeferredUninstallCallback(SplitInstallClient client, TaskCompletionSource completer) {
        super(client, completer);
    }

    @Override
    public void onDeferredUninstall(Bundle data) {
        completer.trySetResult(null);
    }
}
