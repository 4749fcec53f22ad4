package splitinstall.internal;

import android.os.RemoteException;

import java.util.List;

import tasks.TaskCompleter;

/**
 * Sends one deferredInstall request for the modules. DeferredInstallCallback completes the task
 * from the service's reply.
 */
final class DeferredInstallTask extends internal.RemoteTask {
    final SplitInstallClient manager;
    final List modules;
    final TaskCompleter completer;

    DeferredInstallTask(SplitInstallClient manager, TaskCompleter taskSource, List modules, TaskCompleter completer) {
        this.manager = manager;
        this.modules = modules;
        this.completer = completer;
        super(taskSource);
    }

    @Override
    protected final void runTask() {
        try {
            ((internal.SplitInstallServiceApi) manager.service.getBinder()).deferredInstall(
                    SplitInstallClient.getPackageName(manager),
                    SplitInstallClient.toModuleList(modules),
                    SplitInstallClient.getSessionExtras(),
                    new DeferredInstallCallback(manager, completer));
        } catch (RemoteException e) {
            // A failed remote call is logged, and the task fails with a RuntimeException that
            // wraps it.
            SplitInstallClient.getLogger().logError(e, "deferredInstall(%s)", modules);
            completer.setException(new RuntimeException(e));
        }
    }
}
