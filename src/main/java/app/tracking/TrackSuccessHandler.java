package app.tracking;

import io.reactivex.functions.Consumer;

/** Written from its caller (UrlTracker.trackUrls): a posted tracking URL is no longer pending. */
public final class TrackSuccessHandler implements Consumer<Object> {
    public final UrlTracker tracker;
    public final String url;

    public TrackSuccessHandler(UrlTracker tracker, String url) {
        this.tracker = tracker;
        this.url = url;
    }

    @Override
    public void accept(Object response) {
        tracker.pendingUrls.remove(url);
    }
}
