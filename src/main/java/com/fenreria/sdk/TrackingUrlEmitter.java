/*
 * Source for a key and value pair. It records the value as a timestamped resource in the loader's
 * result, then passes the pair downstream.
 */
package com.fenreria.sdk;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class TrackingUrlEmitter implements ObservableOnSubscribe<String[]> {
    public final ArrayLoadMapper owner;
    public final String[] urls;

    public TrackingUrlEmitter(ArrayLoadMapper owner, String[] urls) {
        this.owner = owner;
        this.urls = urls;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        String[] urls = this.urls;
        // The array must have at least two entries; index 0 is the key and index 1 is the value.
        String key = urls[0];
        String value = urls[1];
        if (value != null) {
            this.owner.loader.result.putResource(key, System.currentTimeMillis(), value);
        }
        // The array is emitted even when the value is null; only the storing is skipped.
        emitter.onNext(urls);
        emitter.onComplete();
    }
}
