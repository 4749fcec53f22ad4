package app.bridge

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.Vibrator
import com.garnorio.qr.activity.MainActivity
import java.security.MessageDigest
import org.cocos2dx.lib.Cocos2dxWebViewHelper
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ActionRegistryTest {
    private lateinit var activity: MainActivity

    @Before
    fun openApp() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Cocos2dxWebViewHelper.calls.clear()
    }

    @Test
    fun webViewActionsReachTheEngine() {
        ActionRegistry.call("click", 10f, 20f)
        ActionRegistry.call("click", 1f, 2f, "7")
        ActionRegistry.call("focus", true)
        ActionRegistry.call("touch", false)
        ActionRegistry.call("batchWebStatus", "https://a.test/", true, "page", 200)
        assertNotEquals("", ActionRegistry.call("webSetting", "zoom"))
        assertEquals("true", ActionRegistry.call("eventCopy", true))
        assertEquals(
            listOf("clickWebView 0 10.0 20.0", "clickWebView 7 1.0 2.0", "setFocusable 0 true", "setCanTouch false",
                "batchUpdateWebStatus https://a.test/ true page 200", "refreshWebSetting zoom", "eventCopyV2Listener"),
            Cocos2dxWebViewHelper.calls)
        assertNull(Cocos2dxWebViewHelper.copyListener.getAssetResponseByUrl("x"))
        // JS numbers that arrive as Double are refused, and nothing reaches the engine
        assertThrows(IllegalArgumentException::class.java) { ActionRegistry.call("click", 1.0, 2.0) }
        assertEquals(7, Cocos2dxWebViewHelper.calls.size)
    }

    @Test
    fun activityActionsCopyToastShareAndVibrate() {
        ActionRegistry.call("clipboard", "copied")
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val deadline = System.currentTimeMillis() + 5_000
        while (clipboard.primaryClip == null && System.currentTimeMillis() < deadline) Thread.sleep(10)
        assertEquals("copied", clipboard.primaryClip!!.getItemAt(0).text.toString())

        ActionRegistry.call("message", "hello")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("hello", ShadowToast.getTextOfLatestToast())

        assertTrue(ActionRegistry.call("share", "Title", "text").startsWith("share: "))
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(10, started.requestCode)
        assertEquals(Intent.ACTION_CHOOSER, started.intent.action)
        val shared = started.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Title text", shared.getStringExtra(Intent.EXTRA_TEXT))

        ActionRegistry.call("vibrate", 300)
        val vibrator = shadowOf(activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
        assertTrue(vibrator.isVibrating)
        assertEquals(listOf(0L, 300L), vibrator.pattern.toList())
    }

    @Test
    fun answersDeviceIdsAndTheScriptChecksum() {
        assertEquals(android.os.Build.MODEL, JSONObject(ActionRegistry.call("deviceInfo")).getString("model"))
        val id = ActionRegistry.call("randomId")
        assertEquals(36, id.length)
        assertNotEquals(id, ActionRegistry.call("randomId"))

        val script = activity.assets.open("src/project.jsc").use { it.readBytes() }
        val md5 = MessageDigest.getInstance("MD5").digest(script).joinToString("") { "%02x".format(it) }
        assertEquals(md5, ActionRegistry.call("sessionId"))

        assertEquals("", ActionRegistry.call("noOp", 1, "a"))
        assertEquals("", ActionRegistry.call("unknown"))
    }
}
