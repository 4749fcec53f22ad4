package app.transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import w5.i_2;

import z5.v_2;

public interface ResourceTranscoder<Z, R> {

    @Nullable
    v_2<R> transcode(@NonNull v_2<Z> toTranscode, @NonNull i_2 options);
}
