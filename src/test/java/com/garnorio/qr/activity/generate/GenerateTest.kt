/*
 * Tests each code generator the way a user meets it: a screen is built with a "type" extra, its
 * fields are filled through the view binding, and Next is clicked. The QR code that QRDialog shows
 * is decoded with ZXing and compared to the expected text. The history database must then hold
 * exactly one generated row for today. The companion holds helpers that the other test classes
 * import. idle and waitFor drain the main looper while background work posts back, shownCode finds
 * the dialog by its tag and polls its image, and decodeOrNull turns an ImageView or Bitmap into
 * text or null.
 */
package com.garnorio.qr.activity.generate

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import app.util.DateUtils
import com.galbenix.west.snap.R
import com.garnorio.qr.activity.GenerateActivity
import com.garnorio.qr.activity.MainActivity
import com.garnorio.qr.data.database.HistoryDataBase
import com.garnorio.qr.dialog.QRDialog
import com.google.zxing.BinaryBitmap
import com.jeremyliao.liveeventbus.LiveEventBus
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import java.text.SimpleDateFormat
import java.util.GregorianCalendar
import java.util.TimeZone
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * Each generator as a user meets it: fill the form, tap Next, read the code the dialog shows and
 * the history row it leaves.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GenerateTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun menuOpensTheGeneratorOfEachKind() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        home.binding.btGenerate.performClick()
        val menu = start<GenerateActivity>(shadowOf(home).nextStartedActivity)
        // Each tile maps to the type extra it must send and the activity it must open. Several
        // types share an activity, such as text, url, phone and tiktok, which all go to
        // GenerateTextActivity, so only the extra tells them apart.
        val tiles = mapOf(
            R.id.iv_text to ("text" to GenerateTextActivity::class), R.id.iv_url to ("url" to GenerateTextActivity::class),
            R.id.iv_wifi to ("wifi" to GenerateWifiActivity::class), R.id.iv_phone to ("phone" to GenerateTextActivity::class),
            R.id.iv_mail to ("mail" to GenerateMailActivity::class), R.id.iv_contract to ("contacts" to GenerateContactActivity::class),
            R.id.iv_event to ("event" to GenerateEventActivity::class), R.id.iv_sms to ("sms" to GenerateSWBActivity::class),
            R.id.iv_facebook to ("facebook" to GenerateFTIActivity::class), R.id.iv_instagram to ("instagram" to GenerateFTIActivity::class),
            R.id.iv_whatsapp to ("whatsapp" to GenerateSWBActivity::class), R.id.iv_twitter to ("twitter" to GenerateFTIActivity::class),
            R.id.iv_youtube to ("youtube" to GenerateYoutubeActivity::class), R.id.iv_tiktok to ("tiktok" to GenerateTextActivity::class),
            R.id.iv_bitcoin to ("bitcoin" to GenerateSWBActivity::class)
        )
        for ((id, target) in tiles) {
            menu.findViewById<View>(id).performClick()
            // nextStartedActivity pops one intent per click; a click that starts nothing yields
            // null and fails on component!!.
            val next = shadowOf(menu).nextStartedActivity
            assertEquals(target.second.java.name, next.component!!.className)
            assertEquals(target.first, next.getStringExtra("type"))
            // every screen opens with its type
            start<Activity>(next)
        }
    }

    @Test
    fun textMakesAPhoneCode() {
        val screen = open<GenerateTextActivity>("phone")
        screen.binding.etText.setText("+15550100")
        // The preview redraws as the text changes and is polled before Next; the phone type adds
        // the tel: prefix to the typed number.
        waitFor("the preview") { decodeOrNull(screen.binding.ivQrIcon) == "tel:+15550100" }
        assertGenerated(screen, "tel:+15550100")
    }

    @Test
    fun wifiMakesAWpaCode() {
        val screen = open<GenerateWifiActivity>("wifi")
        screen.binding.etWifiname.setText("home")
        // encry3 is the option that yields T:WPA in the expected text.
        screen.binding.encry3.performClick()
        screen.binding.etWifipass.setText("secret")
        assertGenerated(screen, "WIFI:T:WPA;S:home;P:secret;")
    }

    @Test
    fun wifiAsksAPasswordOnlyForASecuredNetwork() {
        val screen = open<GenerateWifiActivity>("wifi")
        screen.binding.etWifiname.setText("cafe")
        // With encry2 and no password, Next must neither show the dialog nor write a row.
        screen.binding.encry2.performClick()
        screen.binding.titleNext.performClick()
        // Idle first, so a dialog commit that was queued would have run before the tag lookup
        // returns null.
        idle()
        assertNull(screen.supportFragmentManager.findFragmentByTag(QRDialog.getTag()))
        assertEquals(0, rows().size)
        screen.binding.encry1.performClick()
        // Switching to encry1 needs no password: the code carries T:nopass and an empty P field.
        assertGenerated(screen, "WIFI:T:nopass;S:cafe;P:;")
    }

    @Test
    fun mailMakesAMatmsgCode() {
        val screen = open<GenerateMailActivity>("mail")
        screen.binding.etAddress.setText("ann@example.com")
        screen.binding.etSubject.setText("Hello")
        screen.binding.etContent.setText("See you")
        assertGenerated(screen, "MATMSG:TO:ann@example.com;SUB:Hello;BODY:See you;")
    }

    @Test
    fun contactMakesAVcard() {
        val screen = open<GenerateContactActivity>("contacts")
        screen.binding.etName.setText("Ann")
        screen.binding.etPhone.setText("5550100")
        screen.binding.etEmail.setText("ann@example.com")
        // Fields left untouched still appear as empty NOTE, ORG, TITLE and ADR lines, and N and FN
        // both take the name.
        assertGenerated(
            screen,
            "BEGIN:VCARD\nVERSION:3.0\nTEL:5550100\nEMAIL:ann@example.com\nNOTE:\nN:Ann\nFN:Ann\nORG:\nTITLE:\nADR:\nEND:VCARD"
        )
    }

    @Test
    fun eventTakesThePickedDatesAndTimes() {
        val screen = open<GenerateEventActivity>("event")
        screen.binding.etSubject.setText("Launch")
        screen.binding.etLocation.setText("Hall")
        // Months are zero-based as in Calendar, so 0 is the first month.
        pickDate(screen.binding.tvStartDate, 2030, 0, 15)
        pickTime(screen.binding.tvStartTime, 9, 30)
        pickDate(screen.binding.tvEndDate, 2030, 0, 16)
        pickTime(screen.binding.tvEndTime, 11, 0)
        // Picked times are local, but the code carries them in UTC with a Z suffix. Formatting
        // local GregorianCalendar times with a UTC formatter gives the expected stamps in any
        // default time zone.
        val utc = SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'").apply { timeZone = TimeZone.getTimeZone("UTC") }
        val start = utc.format(GregorianCalendar(2030, 0, 15, 9, 30).time)
        val end = utc.format(GregorianCalendar(2030, 0, 16, 11, 0).time)
        assertGenerated(screen, "BEGIN:VEVENT\nSUMMARY:Launch\nLOCATION:Hall\nDTSTART:$start\nDTEND:$end\nEND:VEVENT")
    }

    @Test
    fun swbMakesAWhatsappLink() {
        val screen = open<GenerateSWBActivity>("whatsapp")
        screen.binding.et1.setText("15550100")
        screen.binding.et2.setText("hi there")
        // The space in the message is encoded as '+'.
        assertGenerated(screen, "https://wa.me/15550100?text=hi+there")
    }

    @Test
    fun ftiMakesATwitterLinkFromAName() {
        val screen = open<GenerateFTIActivity>("twitter")
        screen.binding.etFacebookname.setText("jack")
        // Only the name is typed; the twitter type supplies the rest of the link.
        assertGenerated(screen, "https://twitter.com/jack")
    }

    @Test
    fun youtubeMakesAVideoLink() {
        val screen = open<GenerateYoutubeActivity>("youtube")
        // type2 selects the video form, the one that yields a watch link.
        screen.binding.type2.performClick()
        screen.binding.etYoutubename.setText("abc123")
        assertGenerated(screen, "https://www.youtube.com/watch?v=abc123")
    }

    private fun pickDate(button: View, year: Int, month: Int, day: Int) {
        button.performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(year, month, day)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idle lets the handler that follows the positive button's click run before the next field
        // is picked.
        idle()
    }

    private fun pickTime(button: View, hour: Int, minute: Int) {
        button.performClick()
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        picker.updateTime(hour, minute)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /**
     * Next shows the code in the dialog, keeps it in the history as generated today and tells the
     * history screen to reload.
     */
    private fun assertGenerated(screen: AppCompatActivity, expected: String) {
        var refreshed = false
        // The observer is bound to the screen's lifecycle and records the last Boolean posted on
        // the "Refresh_HistoryList" key.
        LiveEventBus.get<Boolean>("Refresh_HistoryList").observe(screen) { refreshed = it }
        screen.findViewById<View>(R.id.title_next).performClick()
        assertEquals(expected, shownCode(screen))
        waitFor("the history's refresh") { refreshed }
        // single() fails unless the history holds exactly one row, so each test must start empty
        // and generate once.
        val row = rows().single()
        assertEquals(expected, row.content)
        // srcType 0 marks a generated row, and day must equal DateUtils' string for today.
        assertEquals(0, row.srcType)
        assertEquals(DateUtils.getToday(), row.day)
    }

    /**
     * Builds the generator directly with its type extra, skipping the menu.
     */
    private inline fun <reified A : Activity> open(type: String): A =
        start(Intent(app, A::class.java).putExtra("type", type))

    @Suppress("UNCHECKED_CAST")
    private fun <A : Activity> start(intent: Intent): A {
        // The class comes from the intent's component and the cast to A is unchecked, so a
        // mismatched A only fails where the result is used.
        val cls = Class.forName(intent.component!!.className) as Class<A>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /**
     * The !! fails if the DAO returns null instead of an empty list.
     */
    private fun rows() = runBlocking { HistoryDataBase.getInstance(app).historyDao().queryAll()!! }

    companion object {
        /**
         * Runs the tasks queued on the main looper that are due.
         */
        fun idle() = shadowOf(Looper.getMainLooper()).idle()

        /** Work on Dispatchers.IO comes back through the main looper: run it until [done]. */
        fun waitFor(what: String, done: () -> Boolean) {
            // Polls every 10 ms for up to 10 seconds of wall time, idling the looper each round so
            // results posted from background threads get delivered. On timeout, check throws with
            // the name of what never came.
            val deadline = System.currentTimeMillis() + 10_000
            while (!done()) {
                check(System.currentTimeMillis() < deadline) { "never came: $what" }
                idle()
                Thread.sleep(10)
            }
        }

        /** The text of the code the screen's QR dialog shows, once it is encoded. */
        fun shownCode(screen: AppCompatActivity): String {
            // The idle lets a pending fragment commit run; the cast throws if no dialog was added.
            idle()
            val dialog = screen.supportFragmentManager.findFragmentByTag(QRDialog.getTag()) as QRDialog
            var text: String? = null
            waitFor("the dialog's code") {
                // The dialog's view is null until it is created and the image decodes to null
                // until the bitmap is set; both count as not yet.
                text = dialog.view?.let { decodeOrNull(it.findViewById<ImageView>(R.id.iv_qr)) }
                text != null
            }
            return text!!
        }

        fun decodeOrNull(view: ImageView): String? =
            (view.drawable as? BitmapDrawable)?.bitmap?.let { decodeOrNull(it) }

        fun decodeOrNull(bitmap: Bitmap): String? {
            // The bitmap's ARGB pixels are copied row by row, with a stride equal to the width,
            // into ZXing's luminance source. HybridBinarizer then thresholds them for the reader.
            val pixels = IntArray(bitmap.width * bitmap.height)
            bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            val image = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))
            // QRCodeReader throws when it finds no code; runCatching turns that into null so
            // callers can poll. The hint makes byte data decode as UTF-8.
            return runCatching {
                QRCodeReader().decode(image, mapOf(DecodeHintType.CHARACTER_SET to "UTF-8")).text
            }.getOrNull()
        }
    }
}
