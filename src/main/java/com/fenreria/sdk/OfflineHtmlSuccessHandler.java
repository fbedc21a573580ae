/*
 * Completion action for loading offline HTML: saves the loaded config, then reports success.
 */
package com.fenreria.sdk;

import io.reactivex.functions.Action;

public final class OfflineHtmlSuccessHandler implements Action {
    public final ResourceLoader owner;
    public final long startTime;
    public final String url;


    public OfflineHtmlSuccessHandler(ResourceLoader owner, long startTime, String url) {
        this.owner = owner;
        this.startTime = startTime;
        this.url = url;
    }

    @Override
    public final void run() {
        // The formatted debug message is not used.
        String.format("handle, done offline html: %s, htmlSuccess: %s, success: %s, used: %dms", new Object[]{this.owner.url, Boolean.TRUE, Boolean.TRUE, Long.valueOf(System.currentTimeMillis() - this.startTime)});
        // Caches the owner's result before the listener is told, so a listener reading the cache
        // sees the new config.
        this.owner.cache.cacheConfig(this.owner.result);
        ResourceLoader resourceLoader = this.owner;
        ResourceLoader.Callback callback = resourceLoader.listener;
        if (callback != null) {
            callback.onResult(this.url);
        }
    }
}
