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
        // Priority 10 is Android's THREAD_PRIORITY_BACKGROUND, keeping this work below the UI
        // thread.
        android.os.Process.setThreadPriority(10);
        return CompatibleAsyncTask.postTaskResult(this.task, this.task.doInBackground(params));
    }
}
