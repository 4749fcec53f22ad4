/*
 * Gives Java code static entry points to the kotlinx coroutine builders async, launch, runBlocking
 * and withContext. The generic overloads pass their arguments straight to BuildersKt. The
 * overloads ending in an int and an Object hand every argument, unchanged, to CoroutineCore or
 * BlockingCoroutines. The class keeps no state, so calls are independent and may come in any
 * order.
 */
package app.coroutines;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Job;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CoroutineBuilders {
    /**
     * Starts a coroutine in the given scope and returns a Deferred whose await yields the block's
     * result; the CoroutineStart value decides whether it runs at once or lazily.
     */
    @NotNull
    public static final <T> Deferred<T> async(@NotNull CoroutineScope coroutineScope, @NotNull CoroutineContext coroutineContext, @NotNull CoroutineStart coroutineStart, @NotNull Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> function2) {
        return BuildersKt.async(coroutineScope, coroutineContext, coroutineStart, function2);
    }

    /**
     * Passes the trailing int and Object through untouched, so CoroutineCore alone decides what
     * they mean.
     */
    public static Deferred async$default(CoroutineScope coroutineScope, CoroutineContext coroutineContext, CoroutineStart coroutineStart, Function2 function2, int i, Object obj) {
        return CoroutineCore.async(coroutineScope, coroutineContext, coroutineStart, function2, i, obj);
    }

    /**
     * Returns either the block's result or the coroutine suspension marker, as any suspend call
     * does when seen from Java; in the second case the caller's continuation is resumed later with
     * the result.
     */
    @Nullable
    public static final <T> Object withContext(@NotNull CoroutineDispatcher coroutineDispatcher, @NotNull Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> function2, @NotNull Continuation<? super T> continuation) {
        return BuildersKt.withContext(coroutineDispatcher, function2, continuation);
    }

    @NotNull
    public static final Job launch(@NotNull CoroutineScope coroutineScope, @NotNull CoroutineContext coroutineContext, @NotNull CoroutineStart coroutineStart, @NotNull Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ? extends Object> function2) {
        return BuildersKt.launch(coroutineScope, coroutineContext, coroutineStart, function2);
    }

    public static Job launch$default(CoroutineScope coroutineScope, CoroutineContext coroutineContext, CoroutineStart coroutineStart, Function2 function2, int i, Object obj) {
        return CoroutineCore.launch(coroutineScope, coroutineContext, coroutineStart, function2, i, obj);
    }

    /**
     * Blocks the calling thread until the block completes and returns its value; an interrupt of
     * that thread surfaces as InterruptedException.
     */
    public static final <T> T runBlocking(@NotNull CoroutineContext coroutineContext, @NotNull Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> function2) throws InterruptedException {
        return BuildersKt.runBlocking(coroutineContext, function2);
    }

    public static Object runBlocking(CoroutineContext coroutineContext, Function2 function2, int i, Object obj) throws InterruptedException {
        return BlockingCoroutines.runBlocking(coroutineContext, function2, i, obj);
    }

    /**
     * Unlike withContext above, this takes a whole CoroutineContext rather than only a dispatcher,
     * and it goes to CoroutineCore instead of BuildersKt.
     */
    @Nullable
    public static final <T> Object withCoroutineContext(@NotNull CoroutineContext coroutineContext, @NotNull Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> function2, @NotNull Continuation<? super T> continuation) {
       return CoroutineCore.withCoroutineContext(coroutineContext, function2, continuation);
    }
}
