/*
 * Builds and starts system intents for contacts, calendar events, dialing, web pages, email,
 * Wi-Fi, SMS and sharing, and copies text to the clipboard. Contact and calendar inserts first
 * request a write permission through PermissionHelper and build their intent only inside its
 * callback. On denial they show PermissionDialog in a CustomDialog, whose activate button opens
 * the app's settings page. All seven open* variants and searchGoogle forward to openUrl, which,
 * like sendEmail and connectWifi, catches a failed start and shows a toast instead. The permission
 * paths cast the given Activity to AppCompatActivity and FragmentActivity, so callers must pass
 * one.
 */
package app.util

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.wifi.WifiNetworkSuggestion
import android.os.Build
import android.os.Parcelable
import android.provider.CalendarContract.Events
import android.provider.ContactsContract
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.galbenix.west.snap.R
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import permission.PermissionHelper
import java.net.URLEncoder
import java.util.Date

object IntentLauncher {
    /**
     * Starts the contact insert with only a phone number; every other field is passed as null.
     */
    fun saveContact(activity: Activity, phone: String) {
        addContact(activity, null, phone, null, null, null, null, null)
    }

    fun saveContactWithName(activity: Activity, name: String, phone: String) {
        addContact(activity, name, phone, null, null, null, null, null)
    }

    /**
     * The insert intent is built and started only inside the permission callback, so nothing opens
     * until WRITE_CONTACTS is granted.
     */
    fun addContact(
        activity: Activity,
        name: String?, phone: String,
        email: String?, company: String?, title: String?, urls: String?, memo: String?
    ) {
        // This cast throws ClassCastException if the activity is not an AppCompatActivity.
        val helper = PermissionHelper.createBuilder(activity as AppCompatActivity)
            .permissions(Manifest.permission.WRITE_CONTACTS)
        helper.request { granted, _, _ ->
            if (granted) {
                val dataList = ArrayList<Parcelable>()
                // ACTION_INSERT on the contacts URI opens the contact editor; the extra keys below
                // are the ContactsContract.Intents.Insert key strings, so a key spelled
                // differently would not be read.
                val intent = Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI)
                intent.putExtra("name", name)
                intent.putExtra("phone", phone)
                intent.putExtra("company", company)
                intent.putExtra("job_title", title)
                intent.putExtra("email", email)
                intent.putExtra("postal", urls)
                intent.putExtra("notes", memo)
                intent.putParcelableArrayListExtra("data", dataList)
                activity.startActivity(intent)
            } else {
                showPermissionDialog(activity as FragmentActivity)
            }
        }
    }

    /**
     * Same permission-then-intent flow as addContact, using WRITE_CALENDAR and the calendar's
     * new-event screen.
     */
    fun addCalendarEvent(
        activity: Activity,
        start: Date,
        end: Date,
        title: String?,
        location: String?,
        description: String?
    ) {
        val helper =
            PermissionHelper.createBuilder(activity as AppCompatActivity)
                .permissions(Manifest.permission.WRITE_CALENDAR)
        helper.request { granted, _, _ ->
            if (granted) {
                val intent = Intent(Intent.ACTION_INSERT, Events.CONTENT_URI)
                intent.putExtra(Events.TITLE, title)
                intent.putExtra(Events.EVENT_LOCATION, location)
                intent.putExtra(Events.DESCRIPTION, description)
                // Start and end go as epoch milliseconds from Date.time; an event one hour long
                // has DTEND exactly 3600000 above DTSTART.
                intent.putExtra(Events.DTSTART, start.time)
                intent.putExtra(Events.DTEND, end.time)
                activity.startActivity(intent)
            } else {
                showPermissionDialog(activity as FragmentActivity)
            }
        }
    }

    /**
     * ACTION_DIAL only fills the dialer with the tel: number and waits for the user to press call,
     * so no call permission is requested.
     */
    fun dial(activity: Activity, phone: String) {
        val intent = Intent(Intent.ACTION_DIAL)
        val data: Uri = Uri.parse("tel:$phone")
        intent.data = data
        activity.startActivity(intent)
    }

    /**
     * Replaces the primary clip; "Label" is only the clip's description, not part of the copied
     * text.
     */
    fun copyToClipboard(activity: Activity, text: String) {
        (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .setPrimaryClip(ClipData.newPlainText("Label", text))
    }

    fun openUrlInBrowser(activity: Activity, text: String) {
        openUrl(activity, text)
    }

    fun openWebPage(activity: Activity, text: String) {
        openUrl(activity, text)
    }

    fun openLink(activity: Activity, text: String) {
        openUrl(activity, text)
    }

    fun openWebsite(activity: Activity, text: String) {
        openUrl(activity, text)
    }

    fun openHyperlink(activity: Activity, text: String) {
        openUrl(activity, text)
    }

    /**
     * Any exception from parsing or starting, such as ActivityNotFoundException when no app
     * handles the URI, ends in the openfailed toast instead of reaching the caller.
     */
    fun openUrl(activity: Activity, url: String) {
        try {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(url)
            activity.startActivity(intent)
        } catch (e: java.lang.Exception) {
            ToastHelper.show(activity.getString(R.string.openfailed))
        }
    }

    fun openPage(activity: Activity, text: String) {
        openUrl(activity, text)
    }

    fun openUrlPage(activity: Activity, text: String) {
        openUrl(activity, text)
    }

    /**
     * The message/rfc822 type limits matching apps to those declaring it, and EXTRA_EMAIL takes an
     * array, so the single address is wrapped in one.
     */
    fun sendEmail(activity: Activity, to: String, subject: String, message: String) {
        try {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "message/rfc822"

            //设置邮件地址
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(to))
            //设置邮件标题
            intent.putExtra(Intent.EXTRA_SUBJECT, subject)
            //设置邮件内容
            intent.putExtra(Intent.EXTRA_TEXT, message)
            activity.startActivity(intent)
        } catch (e: java.lang.Exception) {
            ToastHelper.show(activity.getString(R.string.sendmailfailed))
        }
    }

    /**
     * Android 11 and later offer the network in the system's add-network sheet, which saves and
     * joins it once the user agrees; that sheet knows no WEP, so WEP and older systems get the
     * Wi-Fi settings page.
     */
    fun connectWifi(activity: Activity, ssid: String, password: String, encryption: String) {
        try {
            // The encryption check ignores case, so "wep" and "WEP" both take the settings-page
            // branch.
            val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !encryption.equals("WEP", true)) {
                val network = WifiNetworkSuggestion.Builder().setSsid(ssid)
                // An empty password leaves the suggestion with no passphrase, as an open network;
                // any non-empty one is set as a WPA2 passphrase.
                if (password.isNotEmpty()) network.setWpa2Passphrase(password)
                Intent(Settings.ACTION_WIFI_ADD_NETWORKS)
                    .putParcelableArrayListExtra(Settings.EXTRA_WIFI_NETWORK_LIST, arrayListOf(network.build()))
            } else {
                // The settings page takes no network extras, so ssid and password are not passed
                // on this branch.
                Intent(Settings.ACTION_WIFI_SETTINGS)
            }
            activity.startActivity(intent)
        } catch (e: java.lang.Exception) {
            ToastHelper.show(activity.getString(R.string.openfailed))
        }
    }

    /**
     * The single string is passed as the phone number, with a null body.
     */
    fun sendSms(activity: Activity, content: String) {
        sendSmsWithBody(activity, content, null)
    }

    /**
     * The URI carries no number; the recipient goes in the address extra and sms_body prefills the
     * text, which may be null.
     */
    fun sendSmsWithBody(activity: Activity, phone: String, body: String?) {
        val smsIntent = Intent(Intent.ACTION_VIEW)
        smsIntent.data = Uri.parse("smsto:")
        smsIntent.putExtra("address", phone)
        smsIntent.putExtra("sms_body", body)
        activity.startActivity(smsIntent)
    }

    /**
     * Wrapping in createChooser with a null title shows the system chooser each time, even when a
     * default app for text/plain is set.
     */
    fun shareText(activity: Activity, text: String) {
        val sharingIntent = Intent()
        sharingIntent.action = Intent.ACTION_SEND
        sharingIntent.putExtra(Intent.EXTRA_TEXT, text)
        sharingIntent.type = "text/plain"
        activity.startActivity(Intent.createChooser(sharingIntent, null))
    }

    /**
     * The activity is dereferenced with !!, so it must not be null; the mask tints the screen
     * behind the dialog with loading_bg_color.
     */
    fun showPermissionDialog(activity: FragmentActivity?) {
        val d = CustomDialog.show(PermissionDialog(activity))
        d.setMaskColor(activity!!.resources.getColor(R.color.loading_bg_color))
    }

    /**
     * The query is URL-encoded as UTF-8, so "a&b c" becomes a%26b+c before it reaches openUrl.
     */
    fun searchGoogle(activity: Activity, text: String) {
        openUrl(activity, "https://www.google.com/search?q=" + URLEncoder.encode(text, "UTF-8"))
    }

    // Shown after a denied permission; offers to open the app's settings.
    class PermissionDialog(private val activity: FragmentActivity?) :
        OnBindView<CustomDialog>(R.layout.dialog_permission) {
        /**
         * Both buttons dismiss first; only the activate button then opens settings, which needs a
         * non-null activity.
         */
        override fun onBind(dialog: CustomDialog, v: View) {
            v.findViewById<TextView>(R.id.tv_permission_close).setOnClickListener { dialog.dismiss() }
            v.findViewById<TextView>(R.id.tv_permission_activate).setOnClickListener {
                dialog.dismiss()
                SystemUtils.openAppSettings(activity!!)
            }
        }
    }
}
