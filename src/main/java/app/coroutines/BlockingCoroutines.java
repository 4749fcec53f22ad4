/*
 * Runs a block through kotlinx.coroutines runBlocking, which holds the calling thread until the
 * block finishes; mask bit 0 swaps the given context for the empty one, and the last argument is
 * never read.
 */
package app.coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;

/**
 * runBlocking of kotlinx.coroutines with Kotlin's default-argument mask (bit 0: no context given).
 */
final class BlockingCoroutines {
    private BlockingCoroutines() {
    }

    static Object runBlocking(CoroutineContext context, Function2 block, int mask, Object unused) throws InterruptedException {
        if ((mask & 1) != 0) context = EmptyCoroutineContext.INSTANCE;
        return BuildersKt.runBlocking(context, block);
    }
}
