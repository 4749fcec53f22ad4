/*
 * Encodes a Bitmap resource into a byte array with a chosen compression format and quality,
 * defaulting to JPEG at quality 100.
 */
package app.transcode;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;

import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

public class BitmapToBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {

    private final Bitmap.CompressFormat format;
    /**
     * The quality is passed straight to Bitmap.compress, which expects 0 to 100 and ignores it for
     * lossless formats such as PNG.
     */
    private final int quality;

    public BitmapToBytesTranscoder() {
        this(Bitmap.CompressFormat.JPEG, 100);
    }

    public BitmapToBytesTranscoder(@NonNull Bitmap.CompressFormat format, int quality) {
        this.format = format;
        this.quality = quality;
    }

    @Nullable
    @Override
    public Resource<byte[]> transcode(@NonNull Resource<Bitmap> resource, @NonNull Options options) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        resource.get().compress(format, quality, os);
        // The input is recycled once encoded, so callers must not use the bitmap resource after
        // transcode.
        resource.recycle();
        // The whole encoded image is held in memory as one array.
        return new BytesResource(os.toByteArray());
    }
}
