/*
 * Links a Future to a coroutine job by putting a completion handler on the job. The handler
 * cancels the future without interrupting it whenever the job ends with a cause.
 */
package app.coroutines;

import java.util.concurrent.Future;
import kotlin.Unit;
import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;

/**
 * Ties a java.util.concurrent Future to a coroutine job: the future is cancelled when the job fails
 * or is cancelled.
 */
final class FutureBridge {
    private FutureBridge() {
    }

    static void bindFuture(CompletableDeferred<?> deferred, Future<?> future) {
        cancelOnFailure(deferred, future);
    }

    /**
     * Wraps the handler's registration in a ChildHandle that reports the job as its parent.
     * Disposing the handle removes the handler, and childCancelled always answers false.
     */
    static ChildHandle futureToDeferred(Job job, Future<?> future) {
        DisposableHandle handle = cancelOnFailure(job, future);
        return new ChildHandle() {
            @Override
            public Job getParent() {
                return job;
            }

            @Override
            public boolean childCancelled(Throwable cause) {
                return false;
            }

            @Override
            public void dispose() {
                handle.dispose();
            }
        };
    }

    private static DisposableHandle cancelOnFailure(Job job, Future<?> future) {
        return job.invokeOnCompletion(cause -> {
            // A null cause means the job completed normally, which leaves the future running.
            if (cause != null) future.cancel(false);
            return Unit.INSTANCE;
        });
    }
}
