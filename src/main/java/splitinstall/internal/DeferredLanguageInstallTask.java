/*
 * Asks the bound split-install service to install a list of languages later, on behalf of this
 * app's package. DeferredLanguageInstallCallback gets the completer and settles it with the
 * service's reply. A failed remote call is logged with the languages, and the completer fails with
 * the wrapped exception.
 */
package splitinstall.internal;

import android.os.RemoteException;

import java.util.List;

import com.google.android.gms.tasks.TaskCompletionSource;

final class DeferredLanguageInstallTask extends internal.RemoteTask {
    final SplitInstallClient manager;
    final List languages;
    final TaskCompletionSource completer;

    DeferredLanguageInstallTask(SplitInstallClient manager, TaskCompletionSource taskSource,
            List languages, TaskCompletionSource completer) {
        super(taskSource);
        this.manager = manager;
        this.languages = languages;
        this.completer = completer;
    }

    @Override
    protected final void runTask() {
        // Languages go through toLanguageList, not toModuleList, before they are sent with the
        // package name and session extras.
        try {
            ((internal.SplitInstallServiceApi) manager.service.getBinder()).deferredLanguageInstall(
                    SplitInstallClient.getPackageName(manager),
                    SplitInstallClient.toLanguageList(languages),
                    SplitInstallClient.getSessionExtras(),
                    new DeferredLanguageInstallCallback(manager, completer));
        } catch (RemoteException e) {
            SplitInstallClient.getLogger().logError(e, "deferredLanguageInstall(%s)", languages);
            // Failing the completer here ensures the caller's task still ends when the service
            // cannot be reached.
            completer.setException(new RuntimeException(e));
        }
    }
}
