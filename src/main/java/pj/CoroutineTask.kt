package pj

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlin.coroutines.CoroutineContext

/**
 * A block started in a scope on the given context; [deferred] gives its result.
 */
class CoroutineTask<T> private constructor(val deferred: Deferred<T>) {
    companion object {
        fun <T> start(
            scope: CoroutineScope,
            context: CoroutineContext,
            block: suspend CoroutineScope.() -> T
        ): CoroutineTask<T> = CoroutineTask(scope.async(context, block = block))
    }
}
