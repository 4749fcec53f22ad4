/*
 * Each request first checks whether the Play Store service can be bound. If it cannot, the request
 * gets an already-failed task; otherwise the client posts the request and hands back its pending
 * task. Only deferredUninstall also writes to the store, and the confirmation dialog skips the
 * bind check entirely, using the launcher provider to start the session's resolution intent from
 * the given activity.
 */
package splitinstall.internal;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.splitinstall.SplitInstallException;
import com.google.android.play.core.splitinstall.SplitInstallRequest;
import com.google.android.play.core.splitinstall.SplitInstallSessionState;
import com.google.android.play.core.splitinstall.model.SplitInstallErrorCode;

import java.util.List;
import java.util.Locale;

/**
 * Installs through the Play Store: each request goes to its service by the client, and fails with
 * API_NOT_AVAILABLE when the service cannot be bound. Modules to uninstall are kept in the store
 * too.
 */
final class SplitInstallCoordinator implements SplitInstallFacade {
    private final SplitInstallClient client;
    private final SplitInstallService service;
    private final LauncherProvider launcherProvider;
    private final UninstallModuleStore store;

    SplitInstallCoordinator(SplitInstallClient client, SplitInstallService service,
            LauncherProvider launcherProvider, UninstallModuleStore store) {
        this.client = client;
        this.service = service;
        this.launcherProvider = launcherProvider;
        this.store = store;
    }

    /**
     * getBinder binds anew on every call, so availability is checked per request; a null result
     * means the request may proceed, and the generic type lets every method share this check.
     */
    private <T> Task<T> unavailable() {
        return service.getBinder() == null
                ? Tasks.forException(new SplitInstallException(SplitInstallErrorCode.API_NOT_AVAILABLE)) : null;
    }

    @Override
    public Task<Integer> startInstall(SplitInstallRequest request) {
        Task<Integer> failed = unavailable();
        return failed != null ? failed : client.startInstall(request.getModuleNames(), request.getLanguages());
    }

    @Override
    public Task<SplitInstallSessionState> getSessionState(int sessionId) {
        Task<SplitInstallSessionState> failed = unavailable();
        return failed != null ? failed : client.getSessionState(sessionId);
    }

    @Override
    public Task<Void> deferredInstall(List<String> moduleNames) {
        Task<Void> failed = unavailable();
        return failed != null ? failed : client.deferredInstall(moduleNames);
    }

    @Override
    public Task<Void> deferredUninstall(List<String> moduleNames) {
        Task<Void> failed = unavailable();
        if (failed != null) {
            return failed;
        }
        // The modules are recorded after the bind check passes but before the remote call is
        // posted, so they stay recorded even if that call later fails.
        store.addModulesToUninstall(moduleNames);
        return client.deferredUninstall(moduleNames);
    }

    @Override
    public Task<Void> deferredLanguageInstall(List<Locale> languages) {
        Task<Void> failed = unavailable();
        return failed != null ? failed : client.deferredLanguageInstall(languages);
    }

    @Override
    public Task<Void> deferredLanguageUninstall(List<Locale> languages) {
        Task<Void> failed = unavailable();
        return failed != null ? failed : client.deferredLanguageUninstall(languages);
    }

    @Override
    public boolean startConfirmationDialogForResult(SplitInstallSessionState state, Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        // Without a resolution intent, nothing is launched and false tells the caller no dialog
        // was shown.
        if (state.resolutionIntent() == null) {
            return false;
        }
        // The dialog is started with no fill-in intent, zero flags and no options, so its result
        // returns to the activity under requestCode.
        launcherProvider.forActivity(activity).startIntentSenderForResult(
                state.resolutionIntent().getIntentSender(), requestCode, null, 0, 0, 0, null);
        // True means the dialog was started, not that the user accepted it.
        return true;
    }
}
