/*
 * Completes a start-install task with the session id from the service's answer; the data bundle is
 * unused, and errors go through the base callback.
 */
package splitinstall.internal;

import android.os.Bundle;

import com.google.android.gms.tasks.TaskCompletionSource;

final class StartInstallCallback extends SplitInstallCallback {
    StartInstallCallback(SplitInstallClient client, TaskCompletionSource completer) {
        super(client, completer);
    }

    @Override
    public void onStartInstall(int sessionId, Bundle data) {
        completer.trySetResult(sessionId);
    }
}
