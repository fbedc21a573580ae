package app.tracking;

import io.reactivex.functions.Consumer;

/** Written from its caller (UrlTracker.flushPending): the flush source emits nothing, so there is nothing to take. */
public final class FlushResultConsumer implements Consumer<Object> {
    public final UrlTracker tracker;

    public FlushResultConsumer(UrlTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void accept(Object value) {
    }
}
