/*
 * Appends a URL to its tracker's trackedUrls when subscribed and prunes the list once it passes
 * 200 entries. It never calls the emitter, so subscribers receive no items, errors or completion
 * from it.
 */
package app.tracking;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;

public final class UrlRecorderTask implements ObservableOnSubscribe<Void> {
  public final UrlTracker tracker;
  public final String url;

  public UrlRecorderTask(UrlTracker tracker, String url) {
    this.tracker = tracker;
    this.url = url;
  }

  @Override
  public final void subscribe(ObservableEmitter emitter) {
    UrlTracker tracker = this.tracker;
    tracker.trackedUrls.add(url);
    ArrayList tracked = tracker.trackedUrls;
    // once more than 200 urls are recorded, only the last two are kept
    if (tracked.size() > 200L) {
      while (tracked.size() > 2) {
        tracked.remove(0);
      }
    }
  }
}
