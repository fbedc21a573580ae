/*
 * RxJava mapper that turns an array of URLs into an Observable driven by TrackingUrlEmitter. The
 * emitter is given this mapper to reach the loader, and the Observable is subscribed on the
 * Android main thread.
 */
package com.fenreria.sdk;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

public final class ArrayLoadMapper implements Function {

   
    public final ResourceLoader loader;

    public ArrayLoadMapper(ResourceLoader loader) {
        this.loader = loader;
    }

    @Override 
    public final Object apply(Object obj) {
        String[] urls = (String[]) obj;
        return Observable.create(new TrackingUrlEmitter(this, urls)).subscribeOn(AndroidSchedulers.mainThread());
    }
}
