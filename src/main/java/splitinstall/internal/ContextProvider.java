/*
 * A value provider that returns the app context held by the AppModule, both typed and as a plain
 * Object from get().
 */
package splitinstall.internal;

import android.content.Context;

import internal.ValueProvider;

public final class ContextProvider implements ValueProvider {
    private final AppModule appModule;

    ContextProvider(AppModule appModule) {
        this.appModule = appModule;
    }

    public Context getContext() {
        return appModule.getContext();
    }

    @Override
    public Object get() {
        return getContext();
    }
}
