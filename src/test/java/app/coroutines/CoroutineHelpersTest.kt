/*
 * Robolectric test of CoroutineBuilders and Jobs. A local launch wraps CoroutineBuilders.launch,
 * and a local join suspends through Jobs.joinJob. The test checks three things: a block runs to
 * completion, Jobs.cancelJobWithException cancels a single job, and Jobs.cancelContext cancels
 * every job launched in the scope.
 */
package app.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// Robolectric: off it, kotlinx.coroutines finds android on the class path but not its natives
@RunWith(RobolectricTestRunner::class)
class CoroutineHelpersTest {

    /**
     * A suspend lambda with a receiver is a Function2 of receiver and Continuation at runtime, so
     * the cast lets it pass as that parameter type.
     */
    @Suppress("UNCHECKED_CAST")
    private fun launch(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job =
        CoroutineBuilders.launch(scope, EmptyCoroutineContext, CoroutineStart.DEFAULT,
            block as Function2<CoroutineScope, Continuation<Unit>, Any?>)

    /**
     * Hands the current continuation to Jobs.joinJob, which either returns a value at once or
     * suspends until the job completes.
     */
    private suspend fun join(job: Job) = suspendCoroutineUninterceptedOrReturn { Jobs.joinJob(job, it) }

    @Test
    fun launchesJoinsAndCancels() = runBlocking {
        val scope = CoroutineScope(Dispatchers.Default)
        var result = 0
        val job = launch(scope) { result = 6 * 7 }
        join(job)
        assertEquals(42, result)

        val waiting = launch(scope) { awaitCancellation() }
        // A null cause cancels the job without an exception of its own.
        Jobs.cancelJobWithException(waiting, null)
        join(waiting)
        assertTrue(waiting.isCancelled)

        // cancelling the scope's context cancels what it launched
        val child = launch(scope) { awaitCancellation() }
        // Cancelling the context cancels the scope's Job, which cancels each child launched in
        // that scope.
        Jobs.cancelContext(scope.coroutineContext, null)
        join(child)
        assertTrue(child.isCancelled)
    }
}
