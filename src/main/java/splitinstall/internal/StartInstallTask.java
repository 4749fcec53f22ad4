/*
 * Starts an install session for a set of modules and languages through the bound split-install
 * service. Both collections are merged into one list for a single startInstall call.
 * StartInstallCallback reports the outcome through the completer. A failed remote call logs both
 * inputs and fails the completer.
 */
package splitinstall.internal;

import android.os.RemoteException;

import java.util.Collection;
import java.util.List;

import com.google.android.gms.tasks.TaskCompletionSource;

final class StartInstallTask extends internal.RemoteTask {
    final SplitInstallClient manager;
    final Collection modules;
    final Collection languages;
    final TaskCompletionSource completer;

    StartInstallTask(SplitInstallClient manager, TaskCompletionSource taskSource,
            Collection modules, Collection languages, TaskCompletionSource completer) {
        super(taskSource);
        this.manager = manager;
        this.modules = modules;
        this.languages = languages;
        this.completer = completer;
    }

    @Override
    protected final void runTask() {
        // Modules come first, then languages; the addAll call requires toModuleList to return a
        // modifiable list.
        List moduleList = SplitInstallClient.toModuleList(modules);
        moduleList.addAll(SplitInstallClient.toLanguageList(languages));
        try {
            ((internal.SplitInstallServiceApi) manager.service.getBinder()).startInstall(
                    SplitInstallClient.getPackageName(manager),
                    moduleList,
                    SplitInstallClient.getSessionExtras(),
                    new StartInstallCallback(manager, completer));
        } catch (RemoteException e) {
            SplitInstallClient.getLogger().logError(e, "startInstall(%s,%s)", modules, languages);
            // The task fails with the wrapped exception rather than staying pending.
            completer.setException(new RuntimeException(e));
        }
    }
}
