/*
 * RxJava source that emits a page's HTML bytes for ResourceLoader. An unexpired cached file is
 * used first. Otherwise the page is requested through owner.parser.fetchHtml. A 304 reply reuses
 * the cached file, and a 2xx reply has its body read, saved through owner.settings and recorded.
 * Either way, the stored headers are refreshed and owner.result gets a page entry. Each branch
 * that serves the cached copy sets owner.cancelled to true. The subscriber then gets exactly one
 * onNext with the bytes or an onError.
 */
package com.fenreria.sdk;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public final class HtmlFetcher implements ObservableOnSubscribe<byte[]> {
    public final ResourceLoader owner;
    public final String url;

    /**
     * <p>
     * Constructs HtmlFetcher.
     * </p>
     */
    public HtmlFetcher(ResourceLoader owner, String htmlUrl) {
        this.owner = owner;
        this.url = htmlUrl;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        Thread.currentThread().getName();
        byte[] htmlBytes = null;
        // A cache hit skips the network entirely; readCachedFile runs only when the cache is not
        // expired.
        if (!owner.settings.isCacheExpired(url) && ((htmlBytes = owner.readCachedFile(url)) != null)) {
            owner.cancelled = true;
        } else {
            final StreamHolder holder = owner.parser.fetchHtml(owner.context, url, null, 10000L);
            // No response at all: any cached copy is used, even an expired one, and no page entry
            // is recorded.
            if (holder == null) {
                if ((htmlBytes = owner.readCachedFile(url)) != null) {
                    owner.cancelled = true;
                }
            } else try {
                Http.Response response = holder.stream;
                Map headers = response.headers;
                int status = response.statusCode;
                if (status == 304) {
                    // Not modified: reuse the cached copy
                    if ((htmlBytes = owner.readCachedFile(url)) != null) {
                        owner.cancelled = true;
                        owner.settings.writeHeaders(url, headers);
                        // The prefetch's result holds no page entry yet: it gets one for the
                        // cached copy, with a new update time (stored times merge on save).
                        OfflineConfig.AssetConfig htmlObject = new OfflineConfig.AssetConfig();
                        htmlObject.setUrl(url);
                        htmlObject.setPath(OfflineCacheUtils.findCachedFile(owner.settings.cachePath, url, true));
                        htmlObject.setUpdateTime(System.currentTimeMillis());
                        owner.result.setHtml(htmlObject);
                    }
                } else if (status >= 200 && status < 300) {
                    try {
                        Object body = response.body;
                        if (body != null) {
                            InputStream input = (InputStream) body;
                            ByteArrayOutputStream output = new ByteArrayOutputStream();
                            // Copies the body in 4 KB chunks until read returns -1 at end of
                            // stream.
                            byte[] buffer = new byte[4096];
                            while (true) {
                                int read = input.read(buffer);
                                if (-1 == read) {
                                    break;
                                }
                                output.write(buffer, 0, read);
                            }
                            htmlBytes = output.toByteArray();
                        } else {
                            htmlBytes = null;
                        }
                    } catch (IOException e) {
                        // A failed read counts as no body, so nothing is saved and the error path
                        // below is taken.
                        e.printStackTrace();
                        htmlBytes = null;
                    }
                    // Headers and file are written only after a complete read, so a partly read
                    // body never replaces the cache.
                    if (htmlBytes != null) {
                        owner.settings.writeHeaders(url, headers);
                        String path = owner.settings.saveResource(url, htmlBytes);
                        OfflineConfig.AssetConfig htmlObject = new OfflineConfig.AssetConfig();
                        htmlObject.setUrl(url);
                        htmlObject.setPath(path);
                        // A fresh download sets both response and update time to now, while the
                        // 304 branch sets only the update time.
                        htmlObject.setResponseTime(System.currentTimeMillis());
                        htmlObject.setUpdateTime(System.currentTimeMillis());
                        owner.result.setHtml(htmlObject);
                    }
                }
            } finally {
                // Runs once the holder exists on every path out of the try, including when reading
                // throws.
                holder.close2();
            }
        }
        if (htmlBytes != null) {
            emitter.onNext(htmlBytes);
        } else {
            // Reached when no copy is cached or fetched, the body is unreadable, or the status is
            // neither 304 nor 2xx (for example 404 or 500).
            emitter.onError(new IOException("html null"));
        }
        emitter.onComplete();
    }
}
