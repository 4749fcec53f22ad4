/*
 * Each request method creates a TaskCompletionSource, posts the matching remote task to the
 * service's executor, and returns the pending task at once. The result arrives later, when the
 * task's callback calls trySetResult or trySetException on the source. The static helpers turn
 * module names and locales into lists of bundles, one bundle per entry, for the service's request
 * format.
 */
package splitinstall.internal;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.splitinstall.SplitInstallSessionState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

/**
 * Sends the app's split-install requests to the Play Store's service, one remote task each, and
 * hands back the task that its callback completes.
 */
final class SplitInstallClient {
    /**
     * Shared by every client; SplitInstallCallback.onError logs through it via getLogger().
     */
    private static final Logger logger = new Logger();
    final SplitInstallService service;
    private final String packageName;

    SplitInstallClient(Context context, String packageName) {
        // Each client builds its own SplitInstallService, but all of them post onto the same
        // static single-thread executor, so calls run one at a time in posting order.
        this.service = new SplitInstallService(context);
        this.packageName = packageName;
    }

    static String getPackageName(SplitInstallClient client) {
        return client.packageName;
    }

    /**
     * Keeps input order and duplicates; an empty collection gives an empty list.
     */
    static List<Bundle> toModuleList(Collection<String> modules) {
        List<Bundle> list = new ArrayList<>();
        for (String module : modules) {
            Bundle bundle = new Bundle();
            bundle.putString("module_name", module);
            list.add(bundle);
        }
        return list;
    }

    static List<Bundle> toLanguageList(Collection<Locale> languages) {
        List<Bundle> list = new ArrayList<>();
        for (Locale language : languages) {
            Bundle bundle = new Bundle();
            // toLanguageTag gives the BCP 47 form, so a locale for English in the United States
            // becomes "en-US".
            bundle.putString("language", language.toLanguageTag());
            list.add(bundle);
        }
        return list;
    }

    /**
     * A new, empty bundle is returned on each call.
     */
    static Bundle getSessionExtras() {
        return new Bundle();
    }

    static Logger getLogger() {
        return logger;
    }

    Task<Integer> startInstall(Collection<String> modules, Collection<Locale> languages) {
        TaskCompletionSource<Integer> task = new TaskCompletionSource<>();
        // The call returns before the remote task has run; the caller waits on the task, which the
        // callback completes.
        service.post(new StartInstallTask(this, task, modules, languages, task));
        return task.getTask();
    }

    Task<SplitInstallSessionState> getSessionState(int sessionId) {
        TaskCompletionSource<SplitInstallSessionState> task = new TaskCompletionSource<>();
        service.post(new GetSessionStateTask(this, task, sessionId, task));
        return task.getTask();
    }

    Task<Void> deferredInstall(List<String> modules) {
        TaskCompletionSource<Void> task = new TaskCompletionSource<>();
        service.post(new DeferredInstallTask(this, task, modules, task));
        return task.getTask();
    }

    Task<Void> deferredUninstall(List<String> modules) {
        TaskCompletionSource<Void> task = new TaskCompletionSource<>();
        service.post(new DeferredUninstallTask(this, task, modules, task));
        return task.getTask();
    }

    Task<Void> deferredLanguageInstall(List<Locale> languages) {
        TaskCompletionSource<Void> task = new TaskCompletionSource<>();
        service.post(new DeferredLanguageInstallTask(this, task, languages, task));
        return task.getTask();
    }

    Task<Void> deferredLanguageUninstall(List<Locale> languages) {
        TaskCompletionSource<Void> task = new TaskCompletionSource<>();
        service.post(new DeferredLanguageUninstallTask(this, task, languages, task));
        return task.getTask();
    }

    static final class Logger {
        void logError(Throwable error, String format, Object... args) {
            // Locale.US keeps number formatting fixed whatever the device locale, so an error code
            // of -2 logs as "onError(-2)" under the tag SplitInstallService.
            Log.e("SplitInstallService", String.format(Locale.US, format, args), error);
        }
    }
}
