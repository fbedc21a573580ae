package com.fenreria.sdk;

/**
 * Written from its caller (CacheUpdater.prefetchNext): wraps a prefetch callback so that the page
 * leaves the manager's set of pages being fetched before the callback runs.
 */
public final class FetchingCallback implements ResourceLoader.Callback {
    public final OfflineManager manager;
    public final ResourceLoader.Callback callback;

    public FetchingCallback(OfflineManager manager, ResourceLoader.Callback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onResult(String url) {
        manager.removeCachedKey(url);
        callback.onResult(url);
    }

    @Override
    public void onError(String url) {
        manager.removeCachedKey(url);
        callback.onError(url);
    }
}
