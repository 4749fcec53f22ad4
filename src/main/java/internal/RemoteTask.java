package internal;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * One call to the Play Store's split-install service, run on the connection's thread. A failure
 * that the call does not catch itself fails its task.
 */
public abstract class RemoteTask implements Runnable {
    private final TaskCompletionSource taskSource;

    protected RemoteTask(TaskCompletionSource taskSource) {
        this.taskSource = taskSource;
    }

    protected abstract void runTask();

    @Override
    public final void run() {
        try {
            runTask();
        } catch (Exception e) {
            if (taskSource != null) {
                taskSource.trySetException(e);
            }
        }
    }
}
