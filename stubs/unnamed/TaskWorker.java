/*
 * Stand-in for xUtils 2.x: the base of CompatibleAsyncTask's worker (unnamed.WorkerCallable), a
 * Callable holding the task's params.
 */
package unnamed;

import java.util.concurrent.Callable;

public abstract class TaskWorker implements Callable<Object> {

    public Object[] params;

    TaskWorker() {
    }
}
