/*
 * Feeds three kinds of Drawable through one DrawableToBytesTranscoder built from a bitmap
 * transcoder and a GIF transcoder, and checks the bytes each one comes out as. A BitmapDrawable
 * must come out as PNG, a GifDrawable as exactly the GIF bytes its decoder read, and any other
 * Drawable as null rather than a resource. The GIF path needs a decoder that has already read the
 * bytes, wrapped in a GifDrawable with a size and a first frame.
 */
package app.transcode

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import com.bumptech.glide.gifdecoder.StandardGifDecoder
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.load.resource.UnitTransformation
import com.bumptech.glide.load.resource.gif.GifBitmapProvider
import com.bumptech.glide.load.resource.gif.GifDrawable
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TranscodersTest {

    // a 1x1 GIF: header, screen descriptor with a 2-colour table, image descriptor, LZW data, trailer
    private val gif = byteArrayOf(
        0x47, 0x49, 0x46, 0x38, 0x39, 0x61, 1, 0, 1, 0, 0x80.toByte(), 0, 0,
        0, 0, 0, -1, -1, -1,
        0x2C, 0, 0, 0, 0, 1, 0, 1, 0, 0,
        2, 2, 0x44, 1, 0, 0x3B)

    @Test
    fun bitmapDrawableAndGifBecomeBytes() {
        val app = RuntimeEnvironment.getApplication()
        // Glide's BitmapPoolAdapter keeps no bitmaps, so the one pool can serve both the
        // transcoder and the GIF frame provider without reuse between them.
        val pool = BitmapPoolAdapter()
        val transcoder = DrawableToBytesTranscoder(pool,
            BitmapToBytesTranscoder(Bitmap.CompressFormat.PNG, 100), GifDrawableToBytesTranscoder())

        val bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        val png = transcoder.transcode(SimpleResource<Drawable>(BitmapDrawable(app.resources, bitmap)), Options())!!.get()
        // Only the first four bytes, the start of the PNG signature, are compared, since the
        // compressed body is not fixed by the test.
        assertArrayEquals(byteArrayOf(0x89.toByte(), 0x50, 0x4E, 0x47), png.copyOf(4))

        val decoder = StandardGifDecoder(GifBitmapProvider(pool)).apply { read(gif) }
        val frame = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        // The drawable is 1x1, matching the GIF, and takes the blank frame as its first frame; the
        // transcoder must hand back the decoder's source bytes unchanged.
        val drawable = GifDrawable(app, decoder, UnitTransformation.get(), 1, 1, frame)
        assertArrayEquals(gif, transcoder.transcode(SimpleResource<Drawable>(drawable), Options())!!.get())

        // a drawable that holds neither a bitmap nor a GIF gives nothing
        assertNull(transcoder.transcode(SimpleResource<Drawable>(ColorDrawable(Color.RED)), Options()))
    }
}
