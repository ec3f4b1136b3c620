/*
 * Runs a CompatibleAsyncTask's background work on a worker thread. It marks the task as invoked,
 * lowers the thread's priority, calls doInBackground with the params held by TaskWorker, and
 * passes the result to postTaskResult.
 */
package unnamed;

import com.lidroid.xutils.util.core.CompatibleAsyncTask;

public final class WorkerCallable extends TaskWorker {
    private CompatibleAsyncTask task;

    public WorkerCallable(CompatibleAsyncTask task) {
        this.task = task;
    }

    @Override
    public final Object call() {
        CompatibleAsyncTask.getTaskInvoked(this.task).set(true);
        // Background priority keeps this work below the UI thread.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        return CompatibleAsyncTask.postTaskResult(this.task, this.task.doInBackground(params));
    }
}
