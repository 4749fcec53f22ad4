/*
 * Gathers static helpers for inspecting, cancelling, completing and joining kotlinx Job objects
 * and the Job carried inside a CoroutineContext. Some calls go straight to JobKt, others to
 * JobImpl, and the Future helpers go to FutureBridge; the class itself holds no state. Members
 * marked DeprecationLevel.HIDDEN cannot be seen from Kotlin sources but stay callable from Java
 * and from callers already built against them, so removing them breaks those callers. Overloads
 * ending in an int and an Object forward both values unchanged.
 */
package app.coroutines;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import kotlin.Deprecated;
import kotlin.DeprecationLevel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.JvmName;
import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Jobs {
    /**
     * Throws IllegalStateException when the context carries no Job, so call it only with a context
     * known to have one.
     */
    @NotNull
    public static final Job getJob(@NotNull CoroutineContext coroutineContext) {
        return JobKt.getJob(coroutineContext);
    }

    /**
     * Reports true when the context has no Job at all, and otherwise returns that Job's isActive.
     */
    public static final boolean isActive(@NotNull CoroutineContext coroutineContext) {
        return JobKt.isActive(coroutineContext);
    }

    /**
     * Returns normally while the job is active and throws its CancellationException once it is
     * cancelled or complete, which lets long loops stop cooperatively.
     */
    public static final void ensureActive(@NotNull Job job) {
        JobKt.ensureActive(job);
    }

    /**
     * Accepts a null job and forwards it as is to JobImpl, which builds the DisposableHandle.
     */
    @NotNull
    public static final DisposableHandle getJobCompletion(@Nullable Job job) {
        return JobImpl.getJobCompletion(job);
    }

    public static DisposableHandle getJobCompletion$default(Job job, int i, Object obj) {
        return JobImpl.getJobCompletion(job, i, obj);
    }

    /**
     * Creates a new job whose parent is the given job, or a root job when the argument is null;
     * the JvmName keeps the Java-visible name Job.
     */
    @Deprecated(level = DeprecationLevel.HIDDEN, message = "Since 1.2.0, binary compatibility with versions <= 1.1.x")
    @JvmName(name = "Job")
    public static final Job Job(Job job) {
        return JobKt.Job(job);
    }

    public static Job Job$default(Job job, int i, Object obj) {
        return JobImpl.Job(job, i, obj);
    }

    @Deprecated(level = DeprecationLevel.HIDDEN, message = "Since 1.2.0, binary compatibility with versions <= 1.1.x")
    public static final void cancelChildren(CoroutineContext coroutineContext) {
        JobImpl.cancelChildren$JobImpl(coroutineContext);
    }

    /**
     * Cancels each child of the context's Job with the given cause, a null cause meaning a default
     * one; the Job itself stays active, and a context without a Job is left alone.
     */
    public static final void cancelChildren(@NotNull CoroutineContext coroutineContext, @Nullable CancellationException cancellationException) {
        JobKt.cancelChildren(coroutineContext, cancellationException);
    }

    public static void cancelChildren$default(CoroutineContext coroutineContext, CancellationException cancellationException, int i, Object obj) {
        JobImpl.cancelChildren(coroutineContext, cancellationException, i, obj);
    }

    public static final void cancelContext(@NotNull CoroutineContext coroutineContext, @Nullable CancellationException cancellationException) {
        JobImpl.cancelContext(coroutineContext, cancellationException);
    }

    public static void cancelContext$default(CoroutineContext coroutineContext, CancellationException cancellationException, int i, Object obj) {
        JobImpl.cancelContext(coroutineContext, cancellationException, i, obj);
    }

    /**
     * Suspends until the job finishes and returns Unit or the suspension marker, the same Java
     * view of a suspend call as withContext in CoroutineBuilders.
     */
    @Nullable
    public static final Object joinJob(@NotNull Job job, @NotNull Continuation<? super Unit> continuation) {
        return JobImpl.joinJob(job, continuation);
    }

    @Deprecated(level = DeprecationLevel.HIDDEN, message = "Since 1.2.0, binary compatibility with versions <= 1.1.x")
    public static final void ensureCompletion(CoroutineContext coroutineContext) {
        JobImpl.ensureCompletion$JobImpl(coroutineContext);
    }

    @Deprecated(level = DeprecationLevel.HIDDEN, message = "Since 1.2.0, binary compatibility with versions <= 1.1.x")
    public static final void completeExceptionally(CoroutineContext coroutineContext, Throwable th) {
        JobImpl.completeExceptionally2$JobImpl(coroutineContext, th);
    }

    public static void completeExceptionally$default(CoroutineContext coroutineContext, Throwable th, int i, Object obj) {
        JobImpl.completeExceptionally(coroutineContext, th, i, obj);
    }

    @Deprecated(level = DeprecationLevel.HIDDEN, message = "Since 1.2.0, binary compatibility with versions <= 1.1.x")
    public static final void completeJob(Job job) {
        JobImpl.completeJob2$JobImpl(job);
    }

    @Deprecated(level = DeprecationLevel.HIDDEN, message = "Since 1.2.0, binary compatibility with versions <= 1.1.x")
    public static final void failJob(Job job, Throwable th) {
        JobImpl.failJob2$JobImpl(job, th);
    }

    public static void failJob$default(Job job, Throwable th, int i, Object obj) {
        JobImpl.failJob(job, th, i, obj);
    }

    public static final void cancelJobWithException(@NotNull Job job, @Nullable CancellationException cancellationException) {
        JobImpl.cancelJobWithException(job, cancellationException);
    }

    public static void cancelJobWithException$default(Job job, CancellationException cancellationException, int i, Object obj) {
        JobImpl.cancelJobWithException(job, cancellationException, i, obj);
    }

    @Deprecated(level = DeprecationLevel.HIDDEN, message = "Since 1.2.0, binary compatibility with versions <= 1.1.x")
    public static final boolean isCancellation(CoroutineContext coroutineContext, Throwable th) {
        return JobImpl.isCancellation2$JobImpl(coroutineContext, th);
    }

    public static final void cancelJobWithMessage(@NotNull Job job, @NotNull String str, @Nullable Throwable th) {
        JobImpl.cancelJobWithMessage(job, str, th);
    }

    public static void cancelJobWithMessage$default(Job job, String str, Throwable th, int i, Object obj) {
        JobImpl.cancelJobWithMessage(job, str, th, i, obj);
    }

    /**
     * Has no typed overload in this class; the boolean comes back unchanged from
     * JobImpl.cancelJobIfNeeded.
     */
    public static boolean cancelJobIfNeeded(CoroutineContext coroutineContext, Throwable th, int i, Object obj) {
        return JobImpl.cancelJobIfNeeded(coroutineContext, th, i, obj);
    }

    /**
     * Links a CompletableDeferred to a java.util.concurrent.Future by handing both to
     * FutureBridge.
     */
    public static final void bindFuture(@NotNull CompletableDeferred<?> completableDeferred, @NotNull Future<?> future) {
        FutureBridge.bindFuture(completableDeferred, future);
    }

    @NotNull
    @ExperimentalApi
    public static final ChildHandle futureToDeferred(@NotNull Job job, @NotNull Future<?> future) {
        return FutureBridge.futureToDeferred(job, future);
    }

    @NotNull
    public static final ChildHandle attachChild(@NotNull Job job, @NotNull ChildHandle childHandle) {
        return JobImpl.attachChild(job, childHandle);
    }

    /**
     * Context form of ensureActive: it does nothing when the context holds no Job, and otherwise
     * throws that Job's CancellationException once the Job is no longer active.
     */
    public static final void ensureActive(@NotNull CoroutineContext coroutineContext) {
        JobKt.ensureActive(coroutineContext);
    }

}
