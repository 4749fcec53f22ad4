package app.transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

public final class DrawableToBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {

    private final BitmapPool bitmapPool;
    private final ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder;
    private final ResourceTranscoder<GifDrawable, byte[]> gifTranscoder;

    /**
     * Creates a new {@link DrawableToBytesTranscoder} that can convert {@link Drawable}s into {@code
     * byte[]}s by delegating to one of the two given {@link ResourceTranscoder}s depending on the type
     * of {@link Drawable} represented in the input resource.
     */
    public DrawableToBytesTranscoder(@NonNull BitmapPool bitmapPool,
                                     @NonNull ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder,
                                     @NonNull ResourceTranscoder<GifDrawable, byte[]> gifTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapTranscoder = bitmapTranscoder;
        this.gifTranscoder = gifTranscoder;
    }

    @Nullable
    @Override
    public Resource<byte[]> transcode(@NonNull Resource<Drawable> resource, @NonNull Options options) {
        Drawable drawable = resource.get();
        if (drawable instanceof BitmapDrawable) {
            return bitmapTranscoder.transcode(BitmapResource.obtain(
                    ((BitmapDrawable) drawable).getBitmap(), bitmapPool), options);
        } else if (drawable instanceof GifDrawable) {
            return gifTranscoder.transcode(castToGifResource(resource), options);
        }
        // We can only handle Drawables that wrap Bitmaps or GifDrawables.
        return null;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    private static Resource<GifDrawable> castToGifResource(@NonNull Resource<Drawable> resource) {
        return (Resource<GifDrawable>) (Resource<?>) resource;
    }
}
