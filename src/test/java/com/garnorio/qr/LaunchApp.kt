package com.garnorio.qr

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.galbenix.west.snap.R
import com.garnorio.qr.dialog.QRDialog
import com.king.zxing.DefaultCameraScan
import java.io.File
import java.io.FileOutputStream
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import qrcode.QrCodeEncoder

/**
 * Not a test: starts the app from its launcher as a user would, prints what is on each screen and
 * writes one PNG per screen to target/screenshots. `mvn -B test -Dtest=LaunchApp` (the name matches
 * none of Surefire's patterns, so a plain `mvn test` skips it).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LaunchApp {

    @Test
    fun launch() {
        val context = RuntimeEnvironment.getApplication()
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val home = start(launcher)
        show("home", home)
        // the user lets the capture screen use the camera
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA)
        // each of the home screen's buttons, as a tap
        val opened = mutableMapOf<String, Activity>()
        for ((name, id) in listOf("generate" to R.id.bt_generate, "scan" to R.id.bt_scan, "history" to R.id.bt_history)) {
            home.findViewById<View>(id).performClick()
            val next = shadowOf(home).nextStartedActivity ?: continue
            opened[name] = start(next).also { loaded(it); show(name, it) }
        }
        // the capture screen's camera sees a code: it beeps and opens the code on its result screen
        opened["scan"]?.let { scan ->
            val frame = File("target/screenshots/scan-frame.png")
            FileOutputStream(frame).use { QrCodeEncoder.encode("https://example.com", 400)!!.compress(Bitmap.CompressFormat.PNG, 100, it) }
            System.setProperty(DefaultCameraScan.FRAME_SETTING, frame.absolutePath)
            repeat(500) { if (shadowOf(scan).peekNextStartedActivity() == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
            show("scan-code", scan)
            System.clearProperty(DefaultCameraScan.FRAME_SETTING)
            shadowOf(scan).nextStartedActivity?.let { show("scan-result", start(it)) }
        }
        // the generator menu: a tile of each screen, then a code made on the text screen
        val menu = opened["generate"] ?: return
        val tiles = listOf(
            "text" to R.id.iv_text, "wifi" to R.id.iv_wifi, "mail" to R.id.iv_mail, "contact" to R.id.iv_contract,
            "event" to R.id.iv_event, "sms" to R.id.iv_sms, "facebook" to R.id.iv_facebook, "youtube" to R.id.iv_youtube
        )
        for ((name, id) in tiles) {
            menu.findViewById<View>(id).performClick()
            opened["generate-$name"] = start(shadowOf(menu).nextStartedActivity).also { show("generate-$name", it) }
        }
        val text = opened["generate-text"] as AppCompatActivity
        text.findViewById<TextView>(R.id.et_text).text = "Hello from QR Snap"
        text.findViewById<View>(R.id.title_next).performClick()
        show("generate-text-typed", text)
        val dialog = text.supportFragmentManager.findFragmentByTag(QRDialog.getTag()) as DialogFragment
        show("generate-text-dialog", text, dialog.dialog!!.window!!.decorView)
        // the code just made is in the history now; its row reopens it as a result screen
        home.findViewById<View>(R.id.bt_history).performClick()
        val history = start(shadowOf(home).nextStartedActivity)
        loaded(history)
        show("history-row", history)
        history.findViewById<RecyclerView>(R.id.rv_history).getChildAt(0).performClick()
        show("result-text", start(shadowOf(history).nextStartedActivity))
    }

    private fun start(intent: Intent): Activity {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** The history reads its rows in the background: wait until it shows them or its empty view. */
    private fun loaded(activity: Activity) {
        val rows = activity.findViewById<RecyclerView>(R.id.rv_history) ?: return
        repeat(500) { if (rows.childCount == 0) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
    }

    private fun show(name: String, activity: Activity, window: View? = null) {
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        val root = window ?: activity.window.decorView
        println("=== $name: ${activity.javaClass.simpleName} ===")
        dump(root, "")
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screenshots/$name.png")
        file.parentFile!!.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.absolutePath} (${bitmap.width}x${bitmap.height})")
    }

    private fun dump(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        if (id != null || text.isNotEmpty() || view is ViewGroup && indent.length < 2) {
            println("$indent${view.javaClass.simpleName}${id?.let { " #$it" } ?: ""}$text [${view.width}x${view.height}]")
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) dump(view.getChildAt(i), "$indent  ")
    }
}
