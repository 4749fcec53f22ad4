/*
 * On each get(), builds a new SplitInstallCoordinator from the current values of its four
 * providers.
 */
package splitinstall.internal;

import internal.ValueProvider;

final class SplitInstallCoordinatorProvider implements ValueProvider {
    private final ValueProvider clientProvider;
    private final ValueProvider serviceProvider;
    private final ValueProvider launcherProvider;
    private final ValueProvider storeProvider;

    SplitInstallCoordinatorProvider(ValueProvider clientProvider, ValueProvider serviceProvider,
            ValueProvider launcherProvider, ValueProvider storeProvider) {
        this.clientProvider = clientProvider;
        this.serviceProvider = serviceProvider;
        this.launcherProvider = launcherProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public Object get() {
        // Every value must have the cast type, or get() throws ClassCastException; the providers
        // are asked in constructor order each time.
        return new SplitInstallCoordinator((SplitInstallClient) clientProvider.get(),
                (SplitInstallService) serviceProvider.get(), (LauncherProvider) launcherProvider.get(),
                (UninstallModuleStore) storeProvider.get());
    }
}
