/*
 * Creates a new UninstallModuleStore each time get runs, using the Context from the context
 * provider.
 */
package splitinstall.internal;

import android.content.Context;

import internal.ValueProvider;

public final class UninstallModuleStoreFactory implements ValueProvider {
    private final ValueProvider contextProvider;

    public UninstallModuleStoreFactory(ValueProvider context) {
        this.contextProvider = context;
    }

    @Override
    public final Object get() {
        // The provider must be a ContextProvider for this cast to succeed.
        Context context = ((ContextProvider) contextProvider).getContext();
        return new UninstallModuleStore(context);
    }
}
