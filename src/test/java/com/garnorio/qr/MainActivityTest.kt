/*
 * Checks that the launcher intent opens MainActivity and that App.application() returns the
 * running application. It then builds the home screen from that intent and checks the labels of
 * its three buttons and that the first of them does not use the default typeface.
 */
package com.garnorio.qr

import android.graphics.Typeface
import com.galbenix.west.snap.App
import com.garnorio.qr.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun launcherShowsTheThreeAreas() {
        // The cast throws unless the test runs with App as its application class.
        val app = RuntimeEnvironment.getApplication() as App
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MainActivity::class.java.name, launcher.component!!.className)
        assertSame(app, App.application())

        // Built from the launcher intent, so the activity starts as it does from the device's home
        // screen.
        val home = Robolectric.buildActivity(MainActivity::class.java, launcher).setup().get()
        assertEquals("Generate", home.binding.btGenerate.text.toString())
        assertEquals("Scan", home.binding.btScan.text.toString())
        assertEquals("History", home.binding.btHistory.text.toString())
        // the buttons carry the app's own bold font, not the default one
        assertNotEquals(Typeface.DEFAULT, home.binding.btGenerate.typeface)
    }
}
