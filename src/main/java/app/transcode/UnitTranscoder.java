package app.transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import w5.i_2;

import z5.v_2;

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
    public v_2<Z> transcode(@NonNull v_2<Z> toTranscode, @NonNull i_2 options) {
        return toTranscode;
    }
}
