package splitinstall.internal;

import android.content.Context;

/**
 * What the split-install component is built from: the app's context and its connection to the
 * Play Store's split-install service.
 */
public final class AppModule {
    private final Context context;

    public AppModule(Context context) {
        this.context = context;
    }

    Context getContext() {
        return context;
    }

    SplitInstallService provideSplitInstallService() {
        return new SplitInstallService(context);
    }
}
