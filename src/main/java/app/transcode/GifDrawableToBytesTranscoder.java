package app.transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.nio.ByteBuffer;

import w5.i_2;

import z5.v_2;

public class GifDrawableToBytesTranscoder implements ResourceTranscoder<GifDrawable, byte[]> {
    @Nullable
    @Override
    public v_2<byte[]> transcode(@NonNull v_2<GifDrawable> resource, @NonNull i_2 options) {
        GifDrawable drawable = resource.get();
        ByteBuffer byteBuffer = drawable.getBuffer();
        return new i6.b_2(u6.a_2.e(byteBuffer));
    }
}
