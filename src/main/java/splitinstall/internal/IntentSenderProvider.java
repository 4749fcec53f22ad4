package splitinstall.internal;

import internal.ValueProvider;

/**
 * Supplies the LauncherProvider of confirmation dialogs. The context is not needed for it.
 */
final class IntentSenderProvider implements ValueProvider {
    IntentSenderProvider(ValueProvider contextProvider) {
    }

    @Override
    public Object get() {
        return new LauncherProvider();
    }
}
