/*
 * Asks the split-install service for the state of one session, identified by its numeric id, on
 * behalf of this app's package. GetSessionStateCallback gets the completer to deliver the answer.
 * A failed remote call logs the id and fails the completer instead.
 */
package splitinstall.internal;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

final class GetSessionStateTask extends internal.RemoteTask {
    final SplitInstallClient manager;
    final int sessionId;
    final TaskCompletionSource completer;

    GetSessionStateTask(SplitInstallClient manager, TaskCompletionSource taskSource, int sessionId,
            TaskCompletionSource completer) {
        super(taskSource);
        this.manager = manager;
        this.sessionId = sessionId;
        this.completer = completer;
    }

    @Override
    protected final void runTask() {
        // Unlike the install and uninstall requests, no session extras are sent: only the package
        // name, the id and the callback.
        try {
            ((internal.SplitInstallServiceApi) manager.service.getBinder()).getSessionState(
                    SplitInstallClient.getPackageName(manager),
                    sessionId,
                    new GetSessionStateCallback(manager, completer));
        } catch (RemoteException e) {
            SplitInstallClient.getLogger().logError(e, "getSessionState(%d)", sessionId);
            completer.setException(new RuntimeException(e));
        }
    }
}
