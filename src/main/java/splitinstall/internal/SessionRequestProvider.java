/*
 * Builds a new SessionStateHolder on each get(), passing the three providers themselves rather
 * than their values, so the holder resolves the coordinator, installer and testing directory anew
 * at each request.
 */
package splitinstall.internal;

import internal.ValueProvider;

final class SessionRequestProvider implements ValueProvider {
    private final ValueProvider coordinatorProvider;
    private final ValueProvider installerProvider;
    private final ValueProvider localTestingDirProvider;

    SessionRequestProvider(ValueProvider coordinatorProvider, ValueProvider installerProvider,
            ValueProvider localTestingDirProvider) {
        this.coordinatorProvider = coordinatorProvider;
        this.installerProvider = installerProvider;
        this.localTestingDirProvider = localTestingDirProvider;
    }

    @Override
    public Object get() {
        return new SessionStateHolder(coordinatorProvider, installerProvider, localTestingDirProvider);
    }
}
