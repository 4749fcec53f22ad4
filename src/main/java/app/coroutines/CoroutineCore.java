/*
 * Lets Java call the async, launch and withContext builders of kotlinx.coroutines. async and
 * launch read a bit mask before handing everything to BuildersKt: bit 0 replaces the context with
 * the empty one and bit 1 replaces the start with CoroutineStart.DEFAULT. withCoroutineContext
 * passes its arguments straight through.
 */
package app.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Job;

/**
 * The builders of kotlinx.coroutines in the forms that Java can't call there: with Kotlin's
 * default-argument mask (bit 0: no context given, bit 1: no start given), and withContext by
 * another name.
 */
final class CoroutineCore {
    private CoroutineCore() {
    }

    static Deferred async(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask, Object unused) {
        if ((mask & 1) != 0) context = EmptyCoroutineContext.INSTANCE;
        // With mask 3 both defaults apply, so the call becomes async(scope, EmptyCoroutineContext,
        // DEFAULT, block) whatever context and start were passed.
        if ((mask & 2) != 0) start = CoroutineStart.DEFAULT;
        return BuildersKt.async(scope, context, start, block);
    }

    static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask, Object unused) {
        if ((mask & 1) != 0) context = EmptyCoroutineContext.INSTANCE;
        if ((mask & 2) != 0) start = CoroutineStart.DEFAULT;
        return BuildersKt.launch(scope, context, start, block);
    }

    /**
     * This is a suspending call: the continuation is the caller's, and the result may be the
     * coroutine suspension marker rather than the block's value.
     */
    static <T> Object withCoroutineContext(CoroutineContext context, Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block, Continuation<? super T> continuation) {
        return BuildersKt.withContext(context, block, continuation);
    }
}
