/*
 * SplitInstallCoordinator and SessionStateHolder both implement it; the holder passes each call to
 * a local installer or to the coordinator. Results come back as tasks that complete later.
 */
package splitinstall.internal;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.splitinstall.SplitInstallRequest;
import com.google.android.play.core.splitinstall.SplitInstallSessionState;

import java.util.List;
import java.util.Locale;

/**
 * Installs and uninstalls feature modules and language splits; each request is a task.
 */
public interface SplitInstallFacade {
    /**
     * The Integer is the install session id; StartInstallCallback sets it from the service's
     * answer.
     */
    Task<Integer> startInstall(SplitInstallRequest request);

    Task<SplitInstallSessionState> getSessionState(int sessionId);

    Task<Void> deferredInstall(List<String> moduleNames);

    Task<Void> deferredUninstall(List<String> moduleNames);

    Task<Void> deferredLanguageInstall(List<Locale> languages);

    Task<Void> deferredLanguageUninstall(List<Locale> languages);

    /**
     * The coordinator returns false when the state has no resolution intent, and true once it
     * starts the dialog.
     */
    boolean startConfirmationDialogForResult(SplitInstallSessionState state, Activity activity, int requestCode)
            throws IntentSender.SendIntentException;
}
