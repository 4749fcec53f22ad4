package app.transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

/**
 * An {@link ResourceTranscoder} that does nothing and returns the given resource.
 *
 * @param <Z> The type of the resource that will be passed in and returned.
 */
public class UnitTranscoder<Z> implements ResourceTranscoder<Z, Z> {
    private static final UnitTranscoder<?> instance = new UnitTranscoder<>();

    @SuppressWarnings("unchecked")
    public static <Z> ResourceTranscoder<Z, Z> getInstance() {
        return (ResourceTranscoder<Z, Z>) instance;
    }

    @Nullable
    @Override
    public Resource<Z> transcode(@NonNull Resource<Z> toTranscode, @NonNull Options options) {
        return toTranscode;
    }
}
