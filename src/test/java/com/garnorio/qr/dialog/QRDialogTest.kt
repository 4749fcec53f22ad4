/*
 * Tests QRDialog's save and share buttons. The dialog helper types "hello" into a text generator,
 * clicks Next and waits through shownCode until the dialog shows that code. Save is followed
 * through the shadow content resolver: the inserted gallery row, the stream that receives the PNG,
 * and the update that publishes it. Share is followed through the chooser intent and the cached
 * file its URI names. In both cases the written PNG must decode back to "hello".
 */
package com.garnorio.qr.dialog

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import com.galbenix.west.snap.R
import com.garnorio.qr.activity.generate.GenerateTest.Companion.decodeOrNull
import com.garnorio.qr.activity.generate.GenerateTest.Companion.idle
import com.garnorio.qr.activity.generate.GenerateTest.Companion.shownCode
import com.garnorio.qr.activity.generate.GenerateTextActivity
import java.io.ByteArrayOutputStream
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QRDialogTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Built in a field initializer, so each test gets a fresh generator screen.
     */
    private val screen = Robolectric.buildActivity(
        GenerateTextActivity::class.java, Intent(app, GenerateTextActivity::class.java).putExtra("type", "text")
    ).setup().get()

    /** The dialog of a text code, with its code shown. */
    private fun dialog(): View {
        screen.binding.etText.setText("hello")
        screen.binding.titleNext.performClick()
        assertEquals("hello", shownCode(screen))
        return screen.supportFragmentManager.findFragmentByTag(QRDialog.getTag())!!.requireView()
    }

    @Test
    fun saveWritesThePngToTheGallery() {
        val dialog = dialog()
        // the gallery's first new row, and what is written to it
        val resolver = shadowOf(app.contentResolver)
        // Fixing the next insert id makes the new image's URI known in advance, so an output
        // stream can be registered on it to catch the bytes the dialog writes.
        resolver.setNextDatabaseIdForInserts(0)
        val images = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        val png = ByteArrayOutputStream()
        resolver.registerOutputStream(Uri.parse("$images/1"), png)

        dialog.findViewById<View>(R.id.bt_save).performClick()
        idle()
        // single() requires exactly one insert, made on the external images collection.
        val row = resolver.insertStatements.single()
        assertEquals(images, row.uri)
        assertEquals("image/png", row.contentValues.getAsString(MediaStore.MediaColumns.MIME_TYPE))
        // Only the start of RELATIVE_PATH is checked, so any folder under DCIM passes.
        assertTrue(row.contentValues.getAsString(MediaStore.MediaColumns.RELATIVE_PATH).startsWith("DCIM"))
        // published once written
        assertEquals(0, resolver.updateStatements.single().contentValues.getAsInteger(MediaStore.Images.Media.IS_PENDING))
        val bytes = png.toByteArray()
        assertEquals("hello", decodeOrNull(BitmapFactory.decodeByteArray(bytes, 0, bytes.size)))
        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message)
        assertEquals(app.getString(R.string.saveqrsuc), toast.text.toString())
        // After a successful save the dialog dismisses itself, so its tag is no longer found.
        assertNull(screen.supportFragmentManager.findFragmentByTag(QRDialog.getTag()))
    }

    @Test
    fun shareOffersThePngThroughTheFileProvider() {
        dialog().findViewById<View>(R.id.bt_share).performClick()
        val chooser = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/png", send.type)
        // The read grant lets the receiving app open the content URI.
        assertTrue(send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        @Suppress("DEPRECATION")
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.galbenix.west.snap.fileprovider", uri.authority)
        // the file it names: file_paths.xml gives the cache's root as "qr_share"
        assertEquals("qr_share", uri.pathSegments[0])
        // The last path segment is a file name directly under cacheDir, which is what the qr_share
        // root maps to.
        val png = File(app.cacheDir, uri.lastPathSegment!!).readBytes()
        assertEquals("hello", decodeOrNull(BitmapFactory.decodeByteArray(png, 0, png.size)))
    }
}
