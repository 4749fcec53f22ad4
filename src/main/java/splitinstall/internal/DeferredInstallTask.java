/*
 * Sends a deferred install request for a list of modules to the bound split-install service and
 * reports the outcome through a TaskCompletionSource. DeferredInstallCallback receives the same
 * completer and settles it with the service's answer. If the remote call itself fails, the
 * completer is failed here instead.
 */
package splitinstall.internal;

import android.os.RemoteException;

import java.util.List;

import com.google.android.gms.tasks.TaskCompletionSource;

final class DeferredInstallTask extends internal.RemoteTask {
    final SplitInstallClient manager;
    final List modules;
    final TaskCompletionSource completer;

    DeferredInstallTask(SplitInstallClient manager, TaskCompletionSource taskSource, List modules, TaskCompletionSource completer) {
        super(taskSource);
        this.manager = manager;
        this.modules = modules;
        this.completer = completer;
    }

    @Override
    protected final void runTask() {
        // The binder is cast to SplitInstallServiceApi, so manager.service must hold a binder of
        // that type by the time runTask runs.
        try {
            ((internal.SplitInstallServiceApi) manager.service.getBinder()).deferredInstall(
                    SplitInstallClient.getPackageName(manager),
                    SplitInstallClient.toModuleList(modules),
                    SplitInstallClient.getSessionExtras(),
                    new DeferredInstallCallback(manager, completer));
        } catch (RemoteException e) {
            SplitInstallClient.getLogger().logError(e, "deferredInstall(%s)", modules);
            // Wrapping the RemoteException puts the failure on the caller's task rather than
            // letting it escape runTask.
            completer.setException(new RuntimeException(e));
        }
    }
}
