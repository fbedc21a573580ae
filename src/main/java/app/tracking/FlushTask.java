/*
 * Runs as the completion action of UrlTracker.dispatchUrl and flushes the tracker's pending URLs
 * only when at least one is queued.
 */
package app.tracking;

import io.reactivex.functions.Action;

public final class FlushTask implements Action {
  public final UrlTracker tracker;

  public FlushTask(UrlTracker tracker) {
    this.tracker = tracker;
  }

  @Override
  public final void run() {
    UrlTracker tracker = this.tracker;
    if (tracker.pendingUrls.size() > 0) {
      tracker.flushPending();
    }
  }
}
