/*
 * Stand-in for xUtils 2.x (com.lidroid.xutils.util.core.CompatibleAsyncTask): runs doInBackground on
 * a pool thread through unnamed.WorkerCallable (the library's worker, kept in the app tree) and
 * onPostExecute on the main looper.
 */
package com.lidroid.xutils.util.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.WorkerCallable;

public abstract class CompatibleAsyncTask<Params, Progress, Result> {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final AtomicBoolean taskInvoked = new AtomicBoolean();

    /** the worker's "invoked" flag */
    public static AtomicBoolean getTaskInvoked(CompatibleAsyncTask task) {
        return task.taskInvoked;
    }

    /** hands the worker's result to onPostExecute on the main looper */
    @SuppressWarnings("unchecked")
    public static Object postTaskResult(CompatibleAsyncTask task, Object result) {
        return task.postResult(result);
    }

    public abstract Result doInBackground(Params... params);

    protected void onPostExecute(Result result) {
    }

    /**
     * A second call runs the task again here; xUtils, like AsyncTask, throws
     * IllegalStateException.
     */
    public final CompatibleAsyncTask<Params, Progress, Result> execute(Params... params) {
        WorkerCallable worker = new WorkerCallable(this);
        worker.params = params;
        EXECUTOR.execute(new FutureTask<Object>(worker));
        return this;
    }

    private Result postResult(final Result result) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onPostExecute(result);
            }
        });
        return result;
    }
}
