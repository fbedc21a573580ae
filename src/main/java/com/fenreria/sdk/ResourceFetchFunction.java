package com.fenreria.sdk;

import rxcreate.CreateObservable;
import rxfunction.Mapper;
import rxpool.FileIo;

public final class ResourceFetchFunction implements Mapper {
    public final ResourceLoader config;

    public ResourceFetchFunction(ResourceLoader resourceLoader) {
        this.config = resourceLoader;
    }

    /**
     * Maps each URL string to an observable whose fetch runs on the FileIo scheduler, keeping disk
     * and network work off the caller's thread.
     */
    @Override
    public final Object apply(Object o) {
        String str = (String) o;
        OfflineResourceFetcher fetcher = new OfflineResourceFetcher(this, str);
        return new CreateObservable<>(fetcher).subscribeOn(FileIo.scheduler());
    }
}
