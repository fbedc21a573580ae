package app.tracking;

public final class FlushTask implements ko.a_2 {
  public final UrlTracker tracker;

  public FlushTask(UrlTracker tracker) {
    this.tracker = tracker;
  }

  @Override
  public final void run() {
    UrlTracker tracker = this.tracker;
    // Calls flushPending only when something is queued.
    if (tracker.pendingUrls.size() > 0) {
      tracker.flushPending();
    }
  }
}
