/*
 * Completes a deferred language-uninstall task with a null result when the service confirms it;
 * errors go through the base callback.
 */
package splitinstall.internal;

import android.os.Bundle;

import com.google.android.gms.tasks.TaskCompletionSource;

final class DeferredLanguageUninstallCallback extends SplitInstallCallback {
    DeferredLanguageUninstallCallback(SplitInstallClient client, TaskCompletionSource completer) {
        super(client, completer);
    }

    @Override
    public void onDeferredLanguageUninstall(Bundle data) {
        completer.trySetResult(null);
    }
}
