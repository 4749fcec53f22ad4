/*
 * Turns the optional local-testing directory into a loaded configuration and passes null through
 * when no directory is set.
 */
package splitinstall.internal;

import androidx.annotation.Nullable;

import java.io.File;

import internal.ValueProvider;

public final class NullableFileProvider implements ValueProvider {
    private final ValueProvider provider;

    public NullableFileProvider(ValueProvider provider) {
        this.provider = provider;
    }

    @Nullable
    @Override
    public final Object get() {
        File file = (File) provider.get();
        if (file == null) {
            return null;
        }
        // LocalTestingConfigLoader.load runs on each call to get, because this class caches
        // nothing.
        return localtesting.LocalTestingConfigLoader.load(file);
    }
}
