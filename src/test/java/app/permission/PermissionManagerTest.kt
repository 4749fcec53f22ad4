/*
 * Drives MainActivity's permission path the way the game reaches it: JsBridgeApi.setValue with a
 * permission name and a request code, then the activity's onRequestPermissionsResult answer, then
 * the settings screen's result. ExportJavaFunction.calls collects what goes back to the game, so
 * it is emptied before the first ask. After each setValue the main looper is idled before the
 * shadow activity is read for the request it made.
 */
package app.permission

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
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

@RunWith(RobolectricTestRunner::class)
class PermissionManagerTest {

    @Test
    fun theGameAsksForAPermissionHearsTheAnswerAndAsksAgainAfterTheSettings() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Cleared under the list's own lock, so the any check below sees only messages that follow
        // this ask.
        synchronized(ExportJavaFunction.calls) { ExportJavaFunction.calls.clear() }
        val contacts = Manifest.permission.WRITE_CONTACTS
        JsBridgeApi.setValue(contacts, 7)
        shadowOf(Looper.getMainLooper()).idle()
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(7, asked.requestCode)
        assertEquals(listOf(contacts), asked.requestedPermissions.toList())

        // refused for good (no rationale to show): the game hears it, and its next ask opens the app's settings
        activity.onRequestPermissionsResult(7, arrayOf(contacts), intArrayOf(PackageManager.PERMISSION_DENIED))
        // The refusal reaches the game as a sendMessage string ending in -1}, matched by its start
        // and end rather than parsed.
        assertTrue(ExportJavaFunction.calls.any { it.startsWith("sendMessage=") && it.endsWith("-1}") })
        JsBridgeApi.setValue(contacts, 8)
        shadowOf(Looper.getMainLooper()).idle()
        // After a refusal with no rationale, the ask with code 8 starts the app details settings
        // screen for a result under that code, not a permission request.
        val settings = shadowOf(activity).nextStartedActivityForResult
        assertEquals(8, settings.requestCode)
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.action)
        // back from there, the permission is asked for again
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null)
        assertEquals(listOf(contacts), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
        // The ask made after returning from settings uses request code 1, not the 7 or 8 the game
        // gave.
        assertEquals(1, shadowOf(activity).lastRequestedPermission.requestCode)
    }
}
