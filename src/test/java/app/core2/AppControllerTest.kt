/*
 * Robolectric tests of what MainActivity does at start and of the rate prompt. Opening with a VIEW
 * intent must pass the deep link to the engine as handleUri and log the resume. JsBridgeApi config
 * reads must return the caller's defaults when no config has arrived. showDialog builds an
 * AlertDialog whose positive button opens the store page for the given package.
 */
package app.core2

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.config3.JsBridgeApi
import com.garnorio.qr.activity.MainActivity
import layaair.game.browser.ExportJavaFunction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AppControllerTest {

    @Test
    fun theStartReportsTheScreenHandsOnTheDeepLinkAndReadsTheConfig() {
        synchronized(ExportJavaFunction.calls) { ExportJavaFunction.calls.clear() }
        Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("snap://open/42"))).setup()
        assertTrue(ExportJavaFunction.calls.contains("handleUri=snap://open/42"))
        assertTrue(ShadowLog.getLogsForTag("EventLogger").any { it.msg == "resume MainActivity" })
        // the game's reads of the config answer its defaults while no config has come
        assertEquals("d", JsBridgeApi.getString("k", "d"))
        assertEquals(0.5f, JsBridgeApi.getFloat("k", 0.5f))
        assertTrue(JsBridgeApi.getBoolean("k", true))
    }

    @Test
    fun theRatePromptOpensTheStorePage() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The dialog is posted to the main looper and exists only after idle.
        JsBridgeApi.showDialog("Rate us", false, "com.example.game", "")
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        assertEquals("Rate us", shadowOf(dialog).message)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Uri.parse("market://details?id=com.example.game"), shadowOf(activity).nextStartedActivity.data)
    }
}
