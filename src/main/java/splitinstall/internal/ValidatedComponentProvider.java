/*
 * Returns the SessionStateHolder from the session provider after passing it to
 * Checks.checkNotNull.
 */
package splitinstall.internal;

import internal.Checks;
import internal.ValueProvider;

public final class ValidatedComponentProvider implements ValueProvider {
    private final AppModule componentProvider;
    private final ValueProvider sessionProvider;

    public ValidatedComponentProvider(AppModule component,
            ValueProvider sessionProvider) {
        this.componentProvider = component;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public final Object get() {
        // The component's getSplitInstallFacade reads from this provider, so this holder is what
        // that method hands out.
        SessionStateHolder sessionStateHolder = (SessionStateHolder) sessionProvider.get();
        Checks.checkNotNull(sessionStateHolder);
        return sessionStateHolder;
    }
}
