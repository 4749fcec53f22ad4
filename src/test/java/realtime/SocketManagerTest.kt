/*
 * Starts a local RealtimeServer, lists an address that refuses ahead of it as the app's realtime
 * servers, and connects. It then waits until the login succeeds over whichever socket answered and
 * checks the first route the server received.
 */
package realtime

import android.os.Looper
import account.LoginManager
import app.session2.WebSocketClient
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import realtimeserver.RealtimeServer

@RunWith(RobolectricTestRunner::class)
class SocketManagerTest {
    private val server = RealtimeServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun racesItsServersAndLogsIn() {
        // Port 0 lets the system pick a free port, which is why the address is taken from
        // server.url() only after the start.
        server.start(0)
        val app = RuntimeEnvironment.getApplication()
        // the setting: a server that refuses, then the stand-in
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo.metaData
            .putString("${app.packageName}.REALTIME_SERVERS", "ws://localhost:1/,${server.url()}")

        SocketManager.getInstance().connect()
        // the sockets work on OkHttp's threads; the connectors wait on the main looper
        repeat(250) {
            if (!LoginManager.getInstance().isLoggedIn) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            }
        }
        assertTrue(LoginManager.getInstance().isLoggedIn)
        // received.first() is the earliest message, so login has to reach the server before any
        // other route.
        assertEquals("login", server.received.first().getString("route"))
        // 36 is the length of a UUID in its standard hyphenated text form.
        assertEquals(36, WebSocketClient.getInstance().sessionId.length)
    }
}
