/*
 * Builds counters as cold flows launched in a scope the caller supplies. One counts up from 1 to
 * count every 30 ms; the other counts down from count to 0 once a second. The onStart,
 * onCompletion and onEach callbacks sit downstream of flowOn, so they run in the scope's own
 * context while emission runs on IO. Cancelling the returned Job stops the counter.
 */
package app.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

object TimeCounter {

    fun countAddCoroutines(
        count: Int,
        scope: kotlinx.coroutines.CoroutineScope,
        onTick: (Int) -> Unit,
        onStart: (() -> Unit)? = null,
        onError: (() -> Unit)? = null
    ): kotlinx.coroutines.Job {
        return flow {
            // With count = 3 this emits 1, 2, 3; a count below 1 emits nothing, though onStart and
            // onError still run.
            for (s in 1..count) {
                emit(s)
                delay(30)
            }
        }
            .flowOn(Dispatchers.IO)
            .onStart { onStart?.invoke() }
            .onCompletion { onError?.invoke() }
            .onEach { onTick(it) }
            .launchIn(scope)
    }

    fun countDownCoroutines(
        count: Int,
        scope: kotlinx.coroutines.CoroutineScope,
        onTick: (Int) -> Unit,
        onStart: (() -> Unit)? = null,
        onError: (() -> Unit)? = null
    ): kotlinx.coroutines.Job {
        return flow {
            // With count = 3 this emits 3, 2, 1, 0, four ticks in all, and waits one more second
            // after the last before completing.
            for (s in count downTo 0) {
                emit(s)
                delay(1000)
            }
        }
            .flowOn(Dispatchers.IO)
            .onStart { onStart?.invoke() }
            .onCompletion { onError?.invoke() }
            .onEach { onTick(it) }
            .launchIn(scope)
    }
}
