/*
 * Asks the bound split-install service to remove a list of languages later, for this app's
 * package. DeferredLanguageUninstallCallback is handed the completer and settles it from the
 * service's reply. If the remote call throws, the languages are logged and the completer fails
 * with the exception wrapped in a RuntimeException.
 */
package splitinstall.internal;

import android.os.RemoteException;

import java.util.List;

import com.google.android.gms.tasks.TaskCompletionSource;

final class DeferredLanguageUninstallTask extends internal.RemoteTask {
    final SplitInstallClient manager;
    final List languages;
    final TaskCompletionSource completer;

    DeferredLanguageUninstallTask(SplitInstallClient manager, TaskCompletionSource taskSource,
            List languages, TaskCompletionSource completer) {
        super(taskSource);
        this.manager = manager;
        this.languages = languages;
        this.completer = completer;
    }

    @Override
    protected final void runTask() {
        // Request shape matches the deferred language install: package name, converted language
        // list, session extras and a callback.
        try {
            ((internal.SplitInstallServiceApi) manager.service.getBinder()).deferredLanguageUninstall(
                    SplitInstallClient.getPackageName(manager),
                    SplitInstallClient.toLanguageList(languages),
                    SplitInstallClient.getSessionExtras(),
                    new DeferredLanguageUninstallCallback(manager, completer));
        } catch (RemoteException e) {
            SplitInstallClient.getLogger().logError(e, "deferredLanguageUninstall(%s)", languages);
            // Without this, a failed call would leave the caller's task pending with no result.
            completer.setException(new RuntimeException(e));
        }
    }
}
