/*
 * Supplies the SplitInstallService provided by the AppModule and passes it through
 * Checks.checkNotNull before returning it.
 */
package splitinstall.internal;

import internal.Checks;
import internal.ValueProvider;

public final class SplitInstallServiceProvider implements ValueProvider {
    private final AppModule componentProvider;

    public SplitInstallServiceProvider(AppModule component) {
        this.componentProvider = component;
    }

    @Override
    public final Object get() {
        // The module is asked again on every get; the component wraps this provider in
        // Memoizer.memoize.
        SplitInstallService service = componentProvider.provideSplitInstallService();
        Checks.checkNotNull(service);
        return service;
    }
}
