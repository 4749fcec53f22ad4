package app.transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import w5.i_2;

import z5.v_2;

public final class DrawableToBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {

    private final a6.e_2 bitmapPool;
    private final ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder;
    private final ResourceTranscoder<GifDrawable, byte[]> gifTranscoder;

    /**
     * Creates a new {@link DrawableToBytesTranscoder} that can convert {@link Drawable}s into {@code
     * byte[]}s by delegating to one of the two given {@link ResourceTranscoder}s depending on the type
     * of {@link Drawable} represented in the input resource.
     */
    public DrawableToBytesTranscoder(@NonNull a6.e_2 bitmapPool,
                                     @NonNull ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder,
                                     @NonNull ResourceTranscoder<GifDrawable, byte[]> gifTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapTranscoder = bitmapTranscoder;
        this.gifTranscoder = gifTranscoder;
    }

    @Nullable
    @Override
    public v_2<byte[]> transcode(@NonNull v_2<Drawable> resource, @NonNull i_2 options) {
        Drawable drawable = resource.get();
        if (drawable instanceof BitmapDrawable) {
            return bitmapTranscoder.transcode(h6.g_2.c(
                    ((BitmapDrawable) drawable).getBitmap(), bitmapPool), options);
        } else if (drawable instanceof GifDrawable) {
            return gifTranscoder.transcode(castToGifResource(resource), options);
        }
        // We can only handle Drawables that wrap Bitmaps or GifDrawables.
        return null;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    private static v_2<GifDrawable> castToGifResource(@NonNull v_2<Drawable> resource) {
        return (v_2<GifDrawable>) (v_2<?>) resource;
    }
}
