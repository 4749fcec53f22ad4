package splitinstall.internal;

import android.content.Context;

import com.android.vending.splits.PlayStoreSplitInstallService;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import internal.RemoteTask;
import internal.SplitInstallServiceApi;

/**
 * The connection to the Play Store's split-install service: its binder, and the one thread its calls
 * run on. The Play Store is a host; stubs/ stands in for its service.
 */
public final class SplitInstallService {
    private static final ExecutorService calls = Executors.newSingleThreadExecutor();
    private final Context context;

    SplitInstallService(Context context) {
        this.context = context;
    }

    /**
     * Null when the Play Store's service cannot be bound.
     */
    SplitInstallServiceApi getBinder() {
        return PlayStoreSplitInstallService.bind(context);
    }

    void post(RemoteTask task) {
        calls.execute(task);
    }
}
