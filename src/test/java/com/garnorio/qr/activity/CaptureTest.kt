/*
 * Opens MyCaptureActivity through the home screen's Scan button and feeds its camera pictures by
 * pointing DefaultCameraScan's frame property at a PNG file. A frame with a code must beep,
 * vibrate, store the text in the history database, start the result screen and finish the
 * activity, while a blank frame leaves it scanning. A light sensor added to the device drives the
 * flashlight button. The controller is kept in a field so that closeCamera can pause, stop and
 * destroy the activity after each test and clear the frame property for the next test.
 */
package com.garnorio.qr.activity

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Vibrator
import android.view.View
import com.garnorio.qr.activity.generate.GenerateTest.Companion.idle
import com.garnorio.qr.activity.generate.GenerateTest.Companion.waitFor
import com.garnorio.qr.activity.result.PhoneResultActivity
import com.garnorio.qr.data.database.HistoryDataBase
import com.king.zxing.DefaultCameraScan
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSensor
import qrcode.QrCodeEncoder

/**
 * The capture screen as the home screen's Scan button opens it, its camera seeing the picture the
 * test gives.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CaptureTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var controller: ActivityController<MyCaptureActivity>

    @After
    fun closeCamera() {
        // controller is set only in open; every test here calls open, so it is initialised by the
        // time this runs.
        controller.pause().stop().destroy()
        System.clearProperty(DefaultCameraScan.FRAME_SETTING)
    }

    @Test
    fun aCodeSeenBeepsOpensItsResultAndIsKeptAsScanned() {
        // the device plays any sound
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(200, 0) }
        var beep: ShadowMediaPlayer? = null
        // Keeps the last player created, which the state check below expects to be the beep.
        ShadowMediaPlayer.setCreateListener { _, player -> beep = player }
        val capture = open()
        // A tel: code, so PhoneResultActivity is the screen that must start, with the text in its
        // str extra.
        see(QrCodeEncoder.encode("tel:5550100", 400)!!, "code")
        waitFor("the result screen") { shadowOf(capture).peekNextStartedActivity() != null }
        val result = shadowOf(capture).nextStartedActivity
        assertEquals(PhoneResultActivity::class.java.name, result.component!!.className)
        assertEquals("tel:5550100", result.getStringExtra("str"))
        // The true default makes a missing his extra fail, so the extra must be present and false.
        assertFalse(result.getBooleanExtra("his", true))
        assertTrue(capture.isFinishing)
        // queryAll is called inside runBlocking; single() throws unless the scan stored exactly
        // one row.
        val row = runBlocking { HistoryDataBase.getInstance(app).historyDao().queryAll()!! }.single()
        assertEquals("tel:5550100", row.content)
        assertEquals(1, row.srcType)
        assertEquals(ShadowMediaPlayer.State.STARTED, beep!!.state)
        // The vibrator shadow must record one 200 ms vibration alongside the beep.
        assertEquals(200, shadowOf(app.getSystemService(Vibrator::class.java)).milliseconds)
    }

    @Test
    fun aFrameWithNoCodeKeepsScanning() {
        val capture = open()
        see(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }, "blank")
        // About half a second of idling gives the analyser time to try the blank frame before
        // checking that nothing started.
        repeat(50) { idle(); Thread.sleep(10) }
        assertNull(shadowOf(capture).peekNextStartedActivity())
        assertFalse(capture.isFinishing)
        // the camera still analyses: a code seen later is found
        see(QrCodeEncoder.encode("hello", 400)!!, "code")
        waitFor("the result screen") { shadowOf(capture).peekNextStartedActivity() != null }
    }

    @Test
    fun theFlashlightShowsInTheDarkAndTogglesTheTorch() {
        val sensors = app.getSystemService(SensorManager::class.java)
        // The sensor is added before open, so the activity finds it when it starts.
        val light = ShadowSensor.newInstance(Sensor.TYPE_LIGHT)
        shadowOf(sensors).addSensor(light)
        val capture = open()
        val flashlight = capture.binding.ivFlashlight
        assertEquals(View.INVISIBLE, flashlight.visibility)
        // Each call waits 250 ms and then sends one lux value to the sensor's listeners.
        val lux = { value: Float ->
            Thread.sleep(250) // a reading a moment after the last
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(light, floatArrayOf(value)).build())
        }
        lux(10f)
        // At 10 lux the flashlight button appears, and a tap turns the torch on.
        assertEquals(View.VISIBLE, flashlight.visibility)
        flashlight.performClick()
        assertEquals(View.VISIBLE, capture.binding.ivLight.visibility)
        // in bright light it stays while the torch is on
        lux(500f)
        assertEquals(View.VISIBLE, flashlight.visibility)
        flashlight.performClick()
        assertEquals(View.INVISIBLE, capture.binding.ivLight.visibility)
        lux(500f)
        // With the torch off, bright light hides the button again.
        assertEquals(View.INVISIBLE, flashlight.visibility)
        capture.binding.ivClose.performClick()
        assertTrue(capture.isFinishing)
    }

    private fun open(): MyCaptureActivity {
        // The camera permission is granted first, so the capture screen can start its camera
        // without asking.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        home.binding.btScan.performClick()
        // Built from the intent the Scan tap started, so the capture screen gets the same intent
        // the home screen sent.
        controller = Robolectric.buildActivity(MyCaptureActivity::class.java, shadowOf(home).nextStartedActivity).setup()
        return controller.get()
    }

    /** The camera sees [picture] from now on. */
    private fun see(picture: Bitmap, name: String) {
        // The file is named after name in the cache dir, so the blank and code pictures of one
        // test are kept in separate files.
        val file = File(app.cacheDir, "$name.png")
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // From now on the camera reads this path; a later call replaces it, and closeCamera clears
        // it.
        System.setProperty(DefaultCameraScan.FRAME_SETTING, file.path)
    }
}
