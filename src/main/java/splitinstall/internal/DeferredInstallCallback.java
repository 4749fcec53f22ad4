/*
 * Completes a deferred-install task with a null result when the service confirms it; errors go
 * through the base callback.
 */
package splitinstall.internal;

import android.os.Bundle;

import com.google.android.gms.tasks.TaskCompletionSource;

final class DeferredInstallCallback extends SplitInstallCallback {
    DeferredInstallCallback(SplitInstallClient client, TaskCompletionSource completer) {
        super(client, completer);
    }

    @Override
    public void onDeferredInstall(Bundle data) {
        completer.trySetResult(null);
    }
}
