/*
 * Robolectric tests of three Glide model loaders: asset URIs, byte arrays and files. The fetch
 * helper builds each loader through its factory, checks that the loader accepts the model, and
 * runs the fetcher with a callback that stores the data or the failure. The test then compares the
 * bytes, checks that a non-asset path is not handled, and checks that a missing file fails with an
 * IOException.
 */
package app.loader.model

import android.net.Uri
import androidx.core.util.Pools
import com.bumptech.glide.Priority
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer

@RunWith(RobolectricTestRunner::class)
class GlideLoadersTest {

    /**
     * MultiModelLoaderFactory needs a pool; a size of one is enough for these loaders.
     */
    private val multiFactory = MultiModelLoaderFactory(Pools.SimplePool(1))

    // Builds the loader through its factory and runs its fetcher as Glide would
    private fun <M : Any, D> fetch(factory: ModelLoaderFactory<M, D>, model: M): Any? {
        // Fails the test at once if the loader refuses the model, before any data is fetched.
        val loader = factory.build(multiFactory)
        assertTrue(loader.handles(model))
        var result: Any? = null
        loader.buildLoadData(model, 0, 0, Options())!!.fetcher.loadData(Priority.NORMAL,
            object : DataFetcher.DataCallback<D> {
                override fun onDataReady(data: D?) { result = data }
                override fun onLoadFailed(e: Exception) { result = e }
            })
        // The result is read right after loadData, so these fetchers must call back before
        // loadData returns.
        return result
    }

    /**
     * Copies the remaining bytes and moves the buffer's position to its limit, so it works once
     * per buffer.
     */
    private fun ByteBuffer.bytes() = ByteArray(remaining()).also { get(it) }

    @Test
    fun fetchAnAssetUriAByteArrayAndAFile() {
        val assets = RuntimeEnvironment.getApplication().assets
        val font = assets.open("font/Montserrat-Bold.ttf").use { it.readBytes() }
        val asset = fetch(AssetUriLoader.AssetStreamLoaderFactory(assets),
            Uri.parse("file:///android_asset/font/Montserrat-Bold.ttf")) as InputStream
        assertArrayEquals(font, asset.use { it.readBytes() })
        val loader = AssetUriLoader.AssetStreamLoaderFactory(assets).build(multiFactory)
        // A file URI outside the android_asset prefix is not handled.
        assertFalse(loader.handles(Uri.parse("file:///data/font/x.ttf")))

        val bytes = byteArrayOf(1, 2, 3)
        assertArrayEquals(bytes, (fetch(ByteArrayLoader.ByteArrayBufferLoaderFactory(), bytes) as ByteBuffer).bytes())

        // deleteOnExit removes the temporary file when the JVM ends.
        val file = File.createTempFile("loader", ".bin").apply { writeBytes(byteArrayOf(9, 8, 7)); deleteOnExit() }
        val factory = FileByteBufferLoader.FileByteBufferLoaderFactory()
        assertArrayEquals(byteArrayOf(9, 8, 7), (fetch(factory, file) as ByteBuffer).bytes())
        // a file that is not there reaches the callback as a failure
        assertTrue(fetch(factory, File(file.path + ".missing")) is IOException)
    }
}
