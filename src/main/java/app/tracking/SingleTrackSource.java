package app.tracking;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/** Written from its caller (UrlTracker.dispatchUrl): emits the URL to dispatch, then completes. */
public final class SingleTrackSource implements ObservableOnSubscribe<String> {
    public final UrlTracker tracker;
    public final String url;

    public SingleTrackSource(UrlTracker tracker, String url) {
        this.tracker = tracker;
        this.url = url;
    }

    @Override
    public void subscribe(ObservableEmitter<String> emitter) {
        emitter.onNext(url);
        emitter.onComplete();
    }
}
