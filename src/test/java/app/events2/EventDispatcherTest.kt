/*
 * Tests EventDispatcher's singleton: a listener registered twice for code 8 receives one event,
 * code 9 reaches no one, and clear removes every listener.
 */
package app.events2

import org.junit.Assert.assertEquals
import org.junit.Test

class EventDispatcherTest {

    @Test
    fun deliversTheCodeToItsListenersUntilCleared() {
        val bus = EventDispatcher.getInstance()
        val got = mutableListOf<Pair<Int, Any?>>()
        val listener = Listener { event, args -> got += event to args }
        bus.register(listener, 8)
        bus.register(listener, 8) // once only
        bus.dispatch(8, "time")
        bus.dispatch(9, "no listener")
        assertEquals(listOf(8 to "time"), got)

        bus.clear()
        bus.dispatch(8, "after clear")
        // After clear, dispatching code 8 adds nothing, so only the first event remains.
        assertEquals(1, got.size)
    }
}
