package app.session

import com.garnorio.qr.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

// Analytics follows the lifecycle of the first app it starts with (the app's start starts it and its
// session), and Robolectric keeps static state across the tests of one sandbox: a sandbox of its own
// (another instrumentation) makes this test's app the first.
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["app.session"])
class SessionTrackerTest {

    /** What reached the event log since the last look: the kind of each entry. */
    private fun reported(): List<String> =
        ShadowLog.getLogsForTag("EventLogger").map { it.msg.substringBefore(' ') }.also { ShadowLog.clear() }

    @Test
    fun sessionStartPauseAndExitAreReported() {
        RuntimeEnvironment.getApplication()
        assertEquals(listOf("event", "track"), reported().takeLast(2))

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        reported()
        // a pause is logged (AppController) and reports the session's period: its length and an event
        activity.pause()
        assertEquals(listOf("pause", "duration", "event", "track"), reported())
        // the last activity stopped ends the session: its length
        activity.stop()
        assertEquals(listOf("duration"), reported())
    }
}
