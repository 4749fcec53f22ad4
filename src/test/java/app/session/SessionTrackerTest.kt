package app.session

import app.analytics2.Analytics
import com.garnorio.qr.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class SessionTrackerTest {

    /** What reached the event log since the last look: the kind of each entry. */
    private fun reported(): List<String> =
        ShadowLog.getLogsForTag("EventLogger").map { it.msg.substringBefore(' ') }.also { ShadowLog.clear() }

    @Test
    fun sessionStartPauseAndExitAreReported() {
        val app = RuntimeEnvironment.getApplication()
        Analytics.init(app, "")
        Analytics.onStart(app)
        assertEquals(listOf("event", "track"), reported())

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        reported()
        // a pause reports the session's period: its length and an event
        activity.pause()
        assertEquals(listOf("duration", "event", "track"), reported())
        // the last activity stopped ends the session: its length
        activity.stop()
        assertEquals(listOf("duration"), reported())
    }
}
