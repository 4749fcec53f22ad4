package splitinstall.internal;

import android.os.Bundle;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.splitinstall.SplitInstallException;

/**
 * How the Play Store's split-install service answers one call. Each call's callback completes its
 * task from the answer it waits for; an error fails the task with the service's error code.
 */
public abstract class SplitInstallCallback {
    final SplitInstallClient client;
    final TaskCompletionSource completer;

    SplitInstallCallback(SplitInstallClient client, TaskCompletionSource completer) {
        this.client = client;
        this.completer = completer;
    }

    public void onStartInstall(int sessionId, Bundle data) {
    }

    public void onGetSessionState(Bundle state) {
    }

    public void onDeferredInstall(Bundle data) {
    }

    public void onDeferredUninstall(Bundle data) {
    }

    public void onDeferredLanguageInstall(Bundle data) {
    }

    public void onDeferredLanguageUninstall(Bundle data) {
    }

    public void onError(Bundle error) {
        int errorCode = error.getInt("error_code");
        SplitInstallClient.getLogger().logError(null, "onError(%d)", errorCode);
        completer.trySetException(new SplitInstallException(errorCode));
    }
}
