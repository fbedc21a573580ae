package app.tracking;

import android.util.Log;

import io.reactivex.functions.Consumer;

/** Written from its caller (UrlTracker.trackUrls): a failed post is logged; the URL stays pending for the next flush. */
public final class TrackErrorHandler implements Consumer<Throwable> {
    public final int kind;
    public final UrlTracker tracker;
    public final String url;

    public TrackErrorHandler(int kind, UrlTracker tracker, String url) {
        this.kind = kind;
        this.tracker = tracker;
        this.url = url;
    }

    @Override
    public void accept(Throwable error) {
        Log.e("a", "track error: " + url, error);
    }
}
