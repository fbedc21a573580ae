/*
 * Error callback for loading offline HTML. A failure still counts as a result when a cached file
 * exists for the URL.
 */
package com.fenreria.sdk;

import io.reactivex.functions.Consumer;

public final class OfflineHtmlErrorHandler implements Consumer {
    public final ResourceLoader owner;
    public final String path;
    public final String url;
    public final long startTime;


    public OfflineHtmlErrorHandler(ResourceLoader owner, String path, String url, long startTime) {
        this.owner = owner;
        this.path = path;
        this.url = url;
        this.startTime = startTime;
    }

    @Override
    public final void accept(Object t) {
        Throwable throwable = (Throwable) t;
        throwable.getMessage();
        // Looks up the URL in the given directory with its query string removed. A hit leads to
        // onResult and a miss to onError, both skipped when no listener is set.
        boolean htmlSuccess = OfflineCacheUtils.findCachedFile(this.path, this.url, true) != null;
        ResourceLoader.Callback callback;
        // The formatted debug message is not used.
        String.format("handle, done offline html: %s, htmlSuccess: %s, success: %s, used: %dms", new Object[]{this.owner.url, String.valueOf(htmlSuccess), Boolean.FALSE, Long.valueOf(System.currentTimeMillis() - this.startTime)});
        if (htmlSuccess) {
            callback = this.owner.listener;
            if (callback != null) {
                callback.onResult(this.url);
            }
        } else {
            callback = this.owner.listener;
            if (callback != null) {
                callback.onError(this.url);
            }
        }
    }
}
