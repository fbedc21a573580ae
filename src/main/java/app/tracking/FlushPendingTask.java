package app.tracking;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Written from its caller (UrlTracker.flushPending): like the tracker's constructor source, it only
 * touches the shared state (what it stored was dropped from the build) and completes.
 */
public final class FlushPendingTask implements ObservableOnSubscribe<Object> {
    public final UrlTracker tracker;

    public FlushPendingTask(UrlTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void subscribe(ObservableEmitter<Object> emitter) {
        SharedViewState.Holder.instance.getClass();
        emitter.onComplete();
    }
}
