/*
 * Tests each result screen as QRAction.showScanHistory opens it. The companion's open builds a
 * MainActivity as host and hands it the raw content. It asserts which activity the started intent
 * names and builds that activity. Each test reads the screen's fields through the view binding and
 * clicks its buttons, catching each started intent through started. Permissions are granted on the
 * application shadow before buttons that need them, and one test denies a permission to reach the
 * settings dialog.
 */
package com.garnorio.qr.activity.result

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.net.wifi.WifiNetworkSuggestion
import android.provider.CalendarContract
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.galbenix.west.snap.R
import com.garnorio.qr.activity.MainActivity
import com.garnorio.qr.activity.generate.GenerateTest.Companion.idle
import com.garnorio.qr.activity.generate.GenerateTest.Companion.shownCode
import com.garnorio.qr.base.BaseActivity
import com.qr.QRAction
import java.text.SimpleDateFormat
import java.util.TimeZone
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * Each kind of code as QRAction opens it: the screen of its kind, the fields it shows, and what
 * its main action starts.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ResultTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun contactShowsTheCardAndAddsIt() {
        // open asserts the started class, so content that QRAction routes elsewhere fails before
        // any field is read.
        val screen = open<ContactResultActivity>(
            "BEGIN:VCARD\nVERSION:3.0\nTEL:5550100\nEMAIL:ann@example.com\nNOTE:\nN:Ann Lee\nFN:Ann Lee\nORG:Acme\nTITLE:Chief\nADR:1 Main St\nEND:VCARD"
        )
        assertEquals("Ann Lee", screen.binding.tvName.text.toString())
        assertEquals("5550100", screen.binding.tvPhone.text.toString())
        assertEquals("1 Main St", screen.binding.tvAddress.text.toString())
        // ORG and TITLE share one field, joined by a newline.
        assertEquals("Acme\nChief", screen.binding.tvCompnay.text.toString())
        // Granting before the click lets the button start the insert directly instead of asking
        // for the permission.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_CONTACTS)
        val insert = started(screen, R.id.bt_add_contract)
        assertEquals(Intent.ACTION_INSERT, insert.action)
        // The insert carries the card's parts as plain extras named name, phone and email.
        assertEquals("Ann Lee", insert.getStringExtra("name"))
        assertEquals("5550100", insert.getStringExtra("phone"))
        assertEquals("ann@example.com", insert.getStringExtra("email"))
        assertEquals(Uri.parse("tel:5550100"), started(screen, R.id.bt_call).data)
    }

    @Test
    fun eventShowsItsTimesAndGoesToTheCalendar() {
        val screen = open<EventResultActivity>(
            "BEGIN:VEVENT\nSUMMARY:Team lunch\nLOCATION:Main hall\nDTSTART:20300115T093000Z\nDTEND:20300115T110000Z\nEND:VEVENT"
        )
        assertEquals("Team lunch", screen.binding.tvSubject.text.toString())
        assertEquals("Main hall", screen.binding.tvLocation.text.toString())
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_CALENDAR)
        val insert = started(screen, R.id.bt_add_event)
        assertEquals(CalendarContract.Events.CONTENT_URI, insert.data)
        assertEquals("Team lunch", insert.getStringExtra(CalendarContract.Events.TITLE))
        // DTSTART and DTEND end in Z, so they are UTC; the expected milliseconds are parsed with a
        // UTC formatter to match.
        val utc = SimpleDateFormat("yyyyMMddHHmm").apply { timeZone = TimeZone.getTimeZone("UTC") }
        assertEquals(utc.parse("203001150930")!!.time, insert.getLongExtra(CalendarContract.Events.DTSTART, 0))
        assertEquals(utc.parse("203001151100")!!.time, insert.getLongExtra(CalendarContract.Events.DTEND, 0))
        // a date that does not parse leaves the event readable
        val odd = open<EventResultActivity>("BEGIN:VEVENT\nSUMMARY:Soon\nDTSTART:soon\nEND:VEVENT")
        assertEquals("Soon", odd.binding.tvSubject.text.toString())
    }

    @Test
    fun mailSendsToTheAddressAndKeepsItAsTheContactsMail() {
        // BODY holds a link, which must reach the message field whole.
        val screen = open<MailResultActivity>("MATMSG:TO:ann@example.com;SUB:Hello;BODY:See https://example.com;")
        assertEquals("ann@example.com", screen.binding.tvTo.text.toString())
        assertEquals("Hello", screen.binding.tvSubject.text.toString())
        assertEquals("See https://example.com", screen.binding.tvMessage.text.toString())
        val send = started(screen, R.id.bt_sendmail)
        assertEquals(Intent.ACTION_SEND, send.action)
        assertArrayEquals(arrayOf("ann@example.com"), send.getStringArrayExtra(Intent.EXTRA_EMAIL))
        // Only the TO address is passed; no CC extra is set.
        assertFalse(send.hasExtra(Intent.EXTRA_CC))
        assertEquals("See https://example.com", send.getStringExtra(Intent.EXTRA_TEXT))
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_CONTACTS)
        val contact = started(screen, R.id.bt_add_contract)
        assertEquals("ann@example.com", contact.getStringExtra("email"))
        // Adding the sender as a contact fills email and leaves name as an empty string, not null.
        assertEquals("", contact.getStringExtra("name"))
    }

    @Test
    fun phoneDialsTheNumber() {
        val screen = open<PhoneResultActivity>("tel:+15550100")
        assertEquals("+15550100", screen.binding.tvPhone.text.toString())
        val dial = started(screen, R.id.bt_call)
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals(Uri.parse("tel:+15550100"), dial.data)
    }

    @Test
    fun smsSendsTheMessageToTheNumber() {
        // The message itself holds a colon; the parsed number and message show that the split
        // happens only after the number.
        val screen = open<SmsResultActivity>("SMSTO:5550100:See you at 10:30")
        assertEquals("5550100", screen.binding.tvPhone.text.toString())
        assertEquals("See you at 10:30", screen.binding.tvMessage.text.toString())
        val sms = started(screen, R.id.bt_sendsms)
        // The URI is smsto: with no number; the number travels in "address" and the text in
        // "sms_body".
        assertEquals(Uri.parse("smsto:"), sms.data)
        assertEquals("5550100", sms.getStringExtra("address"))
        assertEquals("See you at 10:30", sms.getStringExtra("sms_body"))
    }

    @Test
    fun textIsSearchedOnTheWeb() {
        val screen = open<TextResultActivity>("fresh bread")
        assertEquals("fresh bread", screen.binding.tvContent.text.toString())
        val search = started(screen, R.id.bt_websearch)
        assertEquals(Intent.ACTION_VIEW, search.action)
        // The web search puts the text in the q parameter, with the space encoded as '+'.
        assertEquals(Uri.parse("https://www.google.com/search?q=fresh+bread"), search.data)
    }

    @Test
    fun urlOpensInTheBrowser() {
        val screen = open<URLResultActivity>("https://example.com/menu")
        assertEquals("https://example.com/menu", screen.binding.tvContent.text.toString())
        val view = started(screen, R.id.bt_open)
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals(Uri.parse("https://example.com/menu"), view.data)
    }

    @Test
    fun wifiOffersTheNetworkToTheSystem() {
        // The password contains a colon, which must stay part of it.
        val screen = open<WifiResultActivity>("WIFI:T:WPA;S:home;P:pa:ss;")
        assertEquals("home", screen.binding.tvName.text.toString())
        assertEquals("pa:ss", screen.binding.tvPass.text.toString())
        assertEquals("WPA", screen.binding.tvEncryption.text.toString())
        val add = started(screen, R.id.bt_connect)
        // Connect hands the network to the system's add-networks settings screen as a list holding
        // one WifiNetworkSuggestion.
        assertEquals(Settings.ACTION_WIFI_ADD_NETWORKS, add.action)
        @Suppress("DEPRECATION")
        val network = add.getParcelableArrayListExtra<WifiNetworkSuggestion>(Settings.EXTRA_WIFI_NETWORK_LIST)!!.single()
        assertEquals("home", network.ssid)
        assertEquals("pa:ss", network.passphrase)
        screen.findViewById<View>(R.id.bt_copy_password).performClick()
        assertEquals("pa:ss", clipboard())
    }

    @Test
    fun otherKnowsATiktokLinkAndOpensIt() {
        // A TikTok link goes to OtherResultActivity rather than the URL screen, titled with the
        // tiktok string.
        val screen = open<OtherResultActivity>("https://www.tiktok.com/@ann")
        assertEquals(app.getString(R.string.tiktok), screen.binding.tvTitle.text.toString())
        assertEquals("https://www.tiktok.com/@ann", screen.binding.tvDetail.text.toString())
        assertEquals(Uri.parse("https://www.tiktok.com/@ann"), started(screen, R.id.bt_open).data)
    }

    /** Copy, share and the code in the QR dialog work on the whole text, on every screen alike. */
    @Test
    fun copySharesAndShowsTheWholeCode() {
        val code = "SMSTO:5550100:hi"
        val screen = open<SmsResultActivity>(code)
        screen.findViewById<View>(R.id.bt_copy).performClick()
        idle()
        assertEquals(code, clipboard())
        // The toast is read through its view, so it must carry one with an android.R.id.message
        // TextView.
        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message)
        assertEquals(app.getString(R.string.copysuc), toast.text.toString())
        val chooser = started(screen, R.id.bt_share)
        @Suppress("DEPRECATION")
        assertEquals(code, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        // Next on a result screen opens the same QRDialog as the generators, so shownCode applies
        // here too.
        screen.findViewById<View>(R.id.title_next).performClick()
        assertEquals(code, shownCode(screen))
    }

    /** A denied permission brings the dialog whose button leads to the app's settings page. */
    @Test
    fun deniedPermissionLeadsToTheAppsSettings() {
        val screen = open<PhoneResultActivity>("tel:5550100")
        screen.findViewById<View>(R.id.bt_add_contract).performClick()
        idle()
        val asked = shadowOf(screen).lastRequestedPermission
        // The reply reuses the request code and permissions the screen asked with, and -1 is
        // PERMISSION_DENIED.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(-1))
        idle()
        val dialog = screen.window.decorView.rootView.findViewById<View>(R.id.tv_permission_activate)
        dialog.performClick()
        val settings = shadowOf(screen).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The settings page named is this app's own, through a package: URI.
        assertEquals(Uri.parse("package:${app.packageName}"), settings.data)
    }

    private fun clipboard() =
        (app.getSystemService(ClipboardManager::class.java)).primaryClip!!.getItemAt(0).text.toString()

    /**
     * Clicks, idles so handlers posted to the looper run, then pops the next started intent, which
     * is null if the click started nothing.
     */
    private fun started(screen: Activity, button: Int): Intent {
        screen.findViewById<View>(button).performClick()
        idle()
        return shadowOf(screen).nextStartedActivity
    }

    companion object {
        /** The screen QRAction starts for [content], as the scan (his false) or the history opens it. */
        inline fun <reified A : BaseActivity<*>> open(content: String, his: Boolean = false): A {
            val host = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            QRAction.showScanHistory(host, content, his)
            val intent = shadowOf(host).nextStartedActivity
            assertEquals(A::class.java.name, intent.component!!.className)
            return Robolectric.buildActivity(A::class.java, intent).setup().get()
        }
    }
}
