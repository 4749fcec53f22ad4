/*
 * Completes a deferred language-install task with a null result when the service confirms it;
 * errors go through the base callback.
 */
package splitinstall.internal;

import android.os.Bundle;

import com.google.android.gms.tasks.TaskCompletionSource;

final class DeferredLanguageInstallCallback extends SplitInstallCallback {
    DeferredLanguageInstallCallback(SplitInstallClient client, TaskCompletionSource completer) {
        super(client, completer);
    }

    @Override
    public void onDeferredLanguageInstall(Bundle data) {
        completer.trySetResult(null);
    }
}
