/*
 * Adapts Job helpers of kotlinx.coroutines for Java. Each overload taking an int mask replaces a
 * defaulted argument with null when its bit is set, then calls the plain form. The fail and cancel
 * paths that take any Throwable pass it through asCancellation first, because Job.cancel accepts
 * only a CancellationException.
 */
package app.coroutines;

import java.util.concurrent.CancellationException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

/**
 * The Job helpers of kotlinx.coroutines that Java can't call there (default-argument masks: bit 0 is
 * the first defaulted parameter) or that go by another name here.
 */
final class JobImpl {
    private JobImpl() {
    }

    // A new job under the given parent; disposing the handle completes it.
    static DisposableHandle getJobCompletion(Job parent) {
        // The returned handle is a method reference, so disposing it calls complete on the new
        // child job; with a null parent the job has no parent.
        CompletableJob job = JobKt.Job(parent);
        return job::complete;
    }

    static DisposableHandle getJobCompletion(Job parent, int mask, Object unused) {
        return getJobCompletion((mask & 1) != 0 ? null : parent);
    }

    static Job Job(Job parent, int mask, Object unused) {
        return JobKt.Job((mask & 1) != 0 ? null : parent);
    }

    static void cancelChildren$JobImpl(CoroutineContext context) {
        JobKt.cancelChildren(context, null);
    }

    static void cancelChildren(CoroutineContext context, CancellationException cause, int mask, Object unused) {
        JobKt.cancelChildren(context, (mask & 1) != 0 ? null : cause);
    }

    static void cancelContext(CoroutineContext context, CancellationException cause) {
        JobKt.cancel(context, cause);
    }

    static void cancelContext(CoroutineContext context, CancellationException cause, int mask, Object unused) {
        cancelContext(context, (mask & 1) != 0 ? null : cause);
    }

    static Object joinJob(Job job, Continuation<? super Unit> continuation) {
        return job.join(continuation);
    }

    static void ensureCompletion$JobImpl(CoroutineContext context) {
        // Cancels the context's job with no cause; nothing here completes it normally.
        JobKt.cancel(context, null);
    }

    static void completeExceptionally2$JobImpl(CoroutineContext context, Throwable cause) {
        // JobKt.getJob throws when the context holds no job, whereas isCancellation2$JobImpl
        // checks for that case first.
        failJob2$JobImpl(JobKt.getJob(context), cause);
    }

    static void completeExceptionally(CoroutineContext context, Throwable cause, int mask, Object unused) {
        completeExceptionally2$JobImpl(context, (mask & 1) != 0 ? null : cause);
    }

    // Only a CompletableJob can be completed from outside; any other job ends by cancelling
    static void completeJob2$JobImpl(Job job) {
        if (job instanceof CompletableJob) ((CompletableJob) job).complete();
        else job.cancel(null);
    }

    static void failJob2$JobImpl(Job job, Throwable cause) {
        // A null cause falls to cancel(null) even on a CompletableJob, because
        // completeExceptionally needs a throwable. For example, failJob with mask 1 ends in a
        // plain cancellation.
        if (job instanceof CompletableJob && cause != null) ((CompletableJob) job).completeExceptionally(cause);
        else job.cancel(asCancellation(cause));
    }

    static void failJob(Job job, Throwable cause, int mask, Object unused) {
        failJob2$JobImpl(job, (mask & 1) != 0 ? null : cause);
    }

    static void cancelJobWithException(Job job, CancellationException cause) {
        job.cancel(cause);
    }

    static void cancelJobWithException(Job job, CancellationException cause, int mask, Object unused) {
        job.cancel((mask & 1) != 0 ? null : cause);
    }

    // Cancels the context's job, if it has one; true when that job was still active
    static boolean isCancellation2$JobImpl(CoroutineContext context, Throwable cause) {
        Job job = context.get(Job.Key);
        if (job == null) return false;
        // isActive is read before cancelling because cancel turns it false. A job that had already
        // finished or been cancelled yields false.
        boolean active = job.isActive();
        job.cancel(asCancellation(cause));
        return active;
    }

    static void cancelJobWithMessage(Job job, String message, Throwable cause) {
        JobKt.cancel(job, message, cause);
    }

    static void cancelJobWithMessage(Job job, String message, Throwable cause, int mask, Object unused) {
        // Here the cause is tested against bit 1 (value 2) instead of bit 0, so mask 1 keeps the
        // given cause and mask 2 drops it.
        JobKt.cancel(job, message, (mask & 2) != 0 ? null : cause);
    }

    static boolean cancelJobIfNeeded(CoroutineContext context, Throwable cause, int mask, Object unused) {
        return isCancellation2$JobImpl(context, (mask & 1) != 0 ? null : cause);
    }

    // The handle is disposed when the job completes
    static ChildHandle attachChild(Job job, ChildHandle handle) {
        // Returns the same handle, so the caller can still dispose it before the job completes.
        JobKt.disposeOnCompletion(job, handle);
        return handle;
    }

    private static CancellationException asCancellation(Throwable cause) {
        // Null and cancellation exceptions pass through unchanged. Any other throwable becomes a
        // CancellationException carrying its message, with the throwable as cause: an
        // IOException("timeout") gives CancellationException("timeout") caused by that
        // IOException.
        if (cause == null || cause instanceof CancellationException) return (CancellationException) cause;
        CancellationException exception = new CancellationException(cause.getMessage());
        exception.initCause(cause);
        return exception;
    }
}
