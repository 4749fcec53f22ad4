/*
 * Robolectric tests that call JsBridgeApi.callAction with an action name and a JSON array of
 * arguments. Engine actions reach Cocos2dxWebViewHelper, which records each call as a text line;
 * the test clears that record before each test and compares it afterwards. Activity actions must
 * show up as a clipboard entry, a toast, a chooser intent or a vibration. Other actions return
 * device data, a random id or an MD5 of the script asset, and unknown names give an empty string.
 */
package app.config3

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

// The web view's actions, as the game calls them: JsBridgeApi.callAction(name, JSON array of arguments)
@RunWith(RobolectricTestRunner::class)
class JsBridgeActionsTest {
    /**
     * Created fresh before each test, because the activity actions act on the running
     * MainActivity.
     */
    private lateinit var activity: MainActivity

    @Before
    fun openApp() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The call record outlives each test, so it is cleared after the activity's own start to
        // keep only the test's calls.
        Cocos2dxWebViewHelper.calls.clear()
    }

    @Test
    fun webViewActionsReachTheEngine() {
        // JS numbers arrive whole or decimal: the click takes floats, the status code an int
        JsBridgeApi.callAction("click", "[10, 20.5]")
        // A third argument becomes the int id passed first to clickWebView. Here the string "7"
        // gives 7, while the two-argument click above gives 0.
        JsBridgeApi.callAction("click", "[1, 2, \"7\"]")
        JsBridgeApi.callAction("focus", "[true]")
        JsBridgeApi.callAction("touch", "[false]")
        // The status code 200.0 reaches the engine as the int 200.
        JsBridgeApi.callAction("batchWebStatus", "[\"https://a.test/\", true, \"page\", 200.0]")
        assertNotEquals("", JsBridgeApi.callAction("webSetting", "[\"zoom\"]"))
        // eventCopy answers "true" and registers the engine's copy listener.
        assertEquals("true", JsBridgeApi.callAction("eventCopy", "[true]"))
        assertEquals(
            listOf("clickWebView 0 10.0 20.5", "clickWebView 7 1.0 2.0", "setFocusable 0 true", "setCanTouch false",
                "batchUpdateWebStatus https://a.test/ true page 200", "refreshWebSetting zoom", "eventCopyV2Listener"),
            Cocos2dxWebViewHelper.calls)
        // The registered copy listener has no asset response for a url and answers null.
        assertNull(Cocos2dxWebViewHelper.copyListener.getAssetResponseByUrl("x"))
        // a click that is not at numbers is refused, and nothing reaches the engine
        assertThrows(IllegalArgumentException::class.java) { JsBridgeApi.callAction("click", "[\"a\", null]") }
        // The refused click added nothing, so the count stays at the seven calls above.
        assertEquals(7, Cocos2dxWebViewHelper.calls.size)
    }

    @Test
    fun activityActionsCopyToastShareAndVibrate() {
        JsBridgeApi.callAction("clipboard", "[\"copied\"]")
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val deadline = System.currentTimeMillis() + 5_000
        // The clip is set asynchronously and not through the main looper, so the test polls for up
        // to five seconds instead of idling.
        while (clipboard.primaryClip == null && System.currentTimeMillis() < deadline) Thread.sleep(10)
        assertEquals("copied", clipboard.primaryClip!!.getItemAt(0).text.toString())

        JsBridgeApi.callAction("message", "[\"hello\"]")
        // The toast is posted to the main looper and shows only after idle.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("hello", ShadowToast.getTextOfLatestToast())

        assertTrue(JsBridgeApi.callAction("share", "[\"Title\", \"text\"]").startsWith("share: "))
        val started = shadowOf(activity).nextStartedActivityForResult
        // The share opens a chooser with request code 10. The wrapped intent carries the title and
        // the text joined by one space.
        assertEquals(10, started.requestCode)
        assertEquals(Intent.ACTION_CHOOSER, started.intent.action)
        val shared = started.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Title text", shared.getStringExtra(Intent.EXTRA_TEXT))

        JsBridgeApi.callAction("vibrate", "[300]")
        val vibrator = shadowOf(activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
        assertTrue(vibrator.isVibrating)
        // A vibration pattern starts with its delay, so [0, 300] means vibrate for 300 ms at once.
        assertEquals(listOf(0L, 300L), vibrator.pattern.toList())
    }

    @Test
    fun answersDeviceIdsAndTheScriptChecksum() {
        // deviceInfo needs no arguments and answers a JSON object whose model field is
        // Build.MODEL.
        assertEquals(android.os.Build.MODEL, JSONObject(JsBridgeApi.callAction("deviceInfo", null)).getString("model"))
        val id = JsBridgeApi.callAction("randomId", "[]")
        // 36 characters is the length of a UUID in text form, and two calls give different ids.
        assertEquals(36, id.length)
        assertNotEquals(id, JsBridgeApi.callAction("randomId", "[]"))

        val script = activity.assets.open("src/project.jsc").use { it.readBytes() }
        val md5 = MessageDigest.getInstance("MD5").digest(script).joinToString("") { "%02x".format(it) }
        // sessionId answers the lowercase hex MD5 of the bundled src/project.jsc asset.
        assertEquals(md5, JsBridgeApi.callAction("sessionId", ""))

        // noOp and an unknown action name both answer the empty string.
        assertEquals("", JsBridgeApi.callAction("noOp", "[1, \"a\"]"))
        assertEquals("", JsBridgeApi.callAction("unknown", "[]"))
    }
}
