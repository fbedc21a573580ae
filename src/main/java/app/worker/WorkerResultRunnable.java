/*
 * Settles a ConstraintTrackingWorker's result future while holding the worker's lock: if its
 * constraints are flagged unmet, the future gets a Retry result; otherwise it is chained to the
 * completer, so the worker finishes with the completer's outcome.
 */
package app.worker;

import androidx.work.ListenableWorker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import async.WorkFuture;

public final class WorkerResultRunnable implements Runnable {
    public final WorkFuture completer;
    public final ConstraintTrackingWorker worker;

    public WorkerResultRunnable(ConstraintTrackingWorker worker, WorkFuture completer) {
        this.worker = worker;
        this.completer = completer;
    }

    @Override
    public final void run() {
        // Holding mLock makes reading the flag and setting the future one step for any other code
        // that locks mLock.
        synchronized (worker.mLock) {
            if (worker.mAreConstraintsUnmet) {
                var worker = this.worker;

                worker.getClass();

                ListenableWorker.Result.Retry result = new ListenableWorker.Result.Retry();
                worker.mFuture.set(result);
            } else {
                worker.mFuture.setFuture(completer);
            }
        }
    }
}
