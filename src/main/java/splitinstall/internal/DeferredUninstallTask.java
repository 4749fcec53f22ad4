/*
 * Asks the bound split-install service to remove a list of modules later, for this app's package.
 * DeferredUninstallCallback carries the completer and settles it with the service's answer. When
 * the remote call throws, the modules are logged and the completer is failed with the wrapped
 * exception.
 */
package splitinstall.internal;

import android.os.RemoteException;

import java.util.List;

import com.google.android.gms.tasks.TaskCompletionSource;

final class DeferredUninstallTask extends internal.RemoteTask {
    final SplitInstallClient manager;
    final List modules;
    final TaskCompletionSource completer;

    DeferredUninstallTask(SplitInstallClient manager, TaskCompletionSource taskSource,
            List modules, TaskCompletionSource completer) {
        super(taskSource);
        this.manager = manager;
        this.modules = modules;
        this.completer = completer;
    }

    @Override
    protected final void runTask() {
        // Modules are converted with toModuleList and sent together with the package name and
        // session extras.
        try {
            ((internal.SplitInstallServiceApi) manager.service.getBinder()).deferredUninstall(
                    SplitInstallClient.getPackageName(manager),
                    SplitInstallClient.toModuleList(modules),
                    SplitInstallClient.getSessionExtras(),
                    new DeferredUninstallCallback(manager, completer));
        } catch (RemoteException e) {
            SplitInstallClient.getLogger().logError(e, "deferredUninstall(%s)", modules);
            // Failing the completer keeps the caller's task from waiting forever on a call that
            // never reached the service.
            completer.setException(new RuntimeException(e));
        }
    }
}
