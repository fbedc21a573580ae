/*
 * Maps each URL string to a deferred Observable that runs OfflineResourceFetcher for it on the io
 * scheduler. Nothing is fetched until something subscribes to it.
 */
package com.fenreria.sdk;

import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;

public final class ResourceFetchFunction implements Function {
    public final ResourceLoader config;

    public ResourceFetchFunction(ResourceLoader resourceLoader) {
        this.config = resourceLoader;
    }

    @Override
    public final Object apply(Object o) {
        String str = (String) o;
        OfflineResourceFetcher fetcher = new OfflineResourceFetcher(this, str);
        return new ObservableCreate<>(fetcher).subscribeOn(Schedulers.io());
    }
}
