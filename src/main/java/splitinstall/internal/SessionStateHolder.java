/*
 * The choice of target is made again for each request, because every method calls local(), which
 * asks the directory provider at that moment. A non-null directory sends the call to the installer
 * provider's SplitInstallManager; otherwise the coordinator provider's facade takes it. Each
 * method passes its arguments through unchanged and returns the target's task or result as is.
 */
package splitinstall.internal;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.splitinstall.SplitInstallManager;
import com.google.android.play.core.splitinstall.SplitInstallRequest;
import com.google.android.play.core.splitinstall.SplitInstallSessionState;

import java.util.List;
import java.util.Locale;

import internal.ValueProvider;

/**
 * The facade the app gets: requests go to the local-testing installer when the app names a local
 * testing directory, else to the Play Store through the coordinator.
 */
final class SessionStateHolder implements SplitInstallFacade {
    private final ValueProvider coordinatorProvider;
    private final ValueProvider installerProvider;
    private final ValueProvider localTestingDirProvider;

    SessionStateHolder(ValueProvider coordinatorProvider, ValueProvider installerProvider,
            ValueProvider localTestingDirProvider) {
        this.coordinatorProvider = coordinatorProvider;
        this.installerProvider = installerProvider;
        this.localTestingDirProvider = localTestingDirProvider;
    }

    /**
     * The installer provider is asked only when a testing directory exists, and its value must be
     * a SplitInstallManager or the cast throws ClassCastException.
     */
    private SplitInstallManager local() {
        return localTestingDirProvider.get() != null ? (SplitInstallManager) installerProvider.get() : null;
    }

    /**
     * Called once per request, so whatever the coordinator provider returns at that moment handles
     * that call.
     */
    private SplitInstallFacade playStore() {
        return (SplitInstallFacade) coordinatorProvider.get();
    }

    @Override
    public Task<Integer> startInstall(SplitInstallRequest request) {
        // The choice is held in a local variable, so the directory provider is asked once per call
        // and the chosen target also makes the call.
        SplitInstallManager local = local();
        return local != null ? local.startInstall(request) : playStore().startInstall(request);
    }

    @Override
    public Task<SplitInstallSessionState> getSessionState(int sessionId) {
        SplitInstallManager local = local();
        return local != null ? local.getSessionState(sessionId) : playStore().getSessionState(sessionId);
    }

    @Override
    public Task<Void> deferredInstall(List<String> moduleNames) {
        SplitInstallManager local = local();
        return local != null ? local.deferredInstall(moduleNames) : playStore().deferredInstall(moduleNames);
    }

    @Override
    public Task<Void> deferredUninstall(List<String> moduleNames) {
        SplitInstallManager local = local();
        return local != null ? local.deferredUninstall(moduleNames) : playStore().deferredUninstall(moduleNames);
    }

    @Override
    public Task<Void> deferredLanguageInstall(List<Locale> languages) {
        SplitInstallManager local = local();
        return local != null ? local.deferredLanguageInstall(languages) : playStore().deferredLanguageInstall(languages);
    }

    @Override
    public Task<Void> deferredLanguageUninstall(List<Locale> languages) {
        SplitInstallManager local = local();
        return local != null ? local.deferredLanguageUninstall(languages)
                : playStore().deferredLanguageUninstall(languages);
    }

    @Override
    public boolean startConfirmationDialogForResult(SplitInstallSessionState state, Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        // The confirmation dialog follows the same choice, so it goes to the target that would
        // also have handled the install request.
        SplitInstallManager local = local();
        return local != null ? local.startConfirmationDialogForResult(state, activity, requestCode)
                : playStore().startConfirmationDialogForResult(state, activity, requestCode);
    }
}
