package app.tracking;

import io.reactivex.functions.Consumer;

/** Written from its caller (UrlTracker.dispatchUrl): queues a dispatched URL once, for the flush that follows. */
public final class SingleTrackOperator implements Consumer<Object> {
    public final UrlTracker tracker;

    public SingleTrackOperator(UrlTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void accept(Object url) {
        if (!tracker.pendingUrls.contains(url)) {
            tracker.pendingUrls.add(url);
        }
    }
}
