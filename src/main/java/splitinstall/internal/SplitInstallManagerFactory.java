/*
 * Creates a SplitInstallClient for the app's own package, using the Context held by the context
 * provider.
 */
package splitinstall.internal;

import android.content.Context;

import internal.ValueProvider;

public final class SplitInstallManagerFactory implements ValueProvider {
    private final ValueProvider contextProvider;

    public SplitInstallManagerFactory(ValueProvider context) {
        this.contextProvider = context;
    }

    @Override
    public final Object get() {
        // The provider must be a ContextProvider; the cast fails for any other ValueProvider.
        Context context = ((ContextProvider) contextProvider).getContext();
        return new SplitInstallClient(context, context.getPackageName());
    }
}
