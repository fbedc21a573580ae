/*
 * RxJava mapper that wraps each incoming string in an Observable backed by ReportSubscriber,
 * subscribed on the Android main thread.
 */
package com.fenreria.sdk;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

public final class ReportMapper implements Function {
    public final ResourceLoader loader;

    public ReportMapper(ResourceLoader resourceLoader) {
        this.loader = resourceLoader;
    }

    @Override
    public final Object apply(Object obj) { 
        return Observable.create(new ReportSubscriber(this, (String) obj)).subscribeOn(AndroidSchedulers.mainThread());
    }
}
