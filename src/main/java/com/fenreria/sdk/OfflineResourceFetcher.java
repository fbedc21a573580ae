/*
 * Resolves one resource URL to a local file path and emits the pair [url, path] before completing.
 * A cancelled loader with a cached copy, or an unexpired cached copy, is used at once. Otherwise a
 * conditional GET with an 8000 timeout runs. A 2xx body is saved along with its headers, and a 304
 * reuses the cached file and refreshes the headers. If the request fails, any cached file is used.
 * Path may be null when nothing usable exists.
 */
package com.fenreria.sdk;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class OfflineResourceFetcher implements ObservableOnSubscribe<String[]> {
    /**
     * Gives access to the ResourceLoader (its config field), which supplies the store, the HTML
     * fetcher, the context and the cancelled flag.
     */
    public final ResourceFetchFunction owner;
    public final String url;

    public OfflineResourceFetcher(ResourceFetchFunction resourceFetchFunction, String str) {
        this.owner = resourceFetchFunction;
        this.url = str;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        StreamHolder streamHolder;
        File findResourceCache;
        Thread.currentThread().getName();
        String str = this.url;
        ResourceLoader resourceLoader = this.owner.config;
        OfflineStore store = resourceLoader.settings;
        String absolutePath = null;
        // When the loader is cancelled, an existing cache is served with no expiry check. If there
        // is no cache, the normal path below runs anyway.
        if (resourceLoader.cancelled && (findResourceCache = store.findResourceCache(str)) != null) {
            absolutePath = findResourceCache.getAbsolutePath();
        }
        if (absolutePath != null) {
            String[] strArr = {str, absolutePath};
            emitter.onNext(strArr);
            emitter.onComplete();
            return;
        }
        // A cache that has not expired is served without a network request. If the file is
        // missing, the code falls through to download it.
        boolean isCacheExpired = store.isCacheExpired(str);
        if (!isCacheExpired) {
            File findResourceCache2 = store.findResourceCache(str);
            if (findResourceCache2 != null) {
                absolutePath = findResourceCache2.getAbsolutePath();
            }
            if (absolutePath != null) {
                String[] strArr2 = {str, absolutePath};
                emitter.onNext(strArr2);
                emitter.onComplete();
                return;
            }
        }
        OfflineHtmlFetcher offlineHtmlFetcher = resourceLoader.parser;
        offlineHtmlFetcher.getClass();
        // Builds the same validators as OfflineHtmlFetcher.fetchHtml but passes false to
        // findCachedFile and adds no caller headers. Validators are used only when both the cached
        // file and the stored headers exist.
        String findCachedFile = OfflineCacheUtils.findCachedFile(OfflineCacheUtils.getCacheDirectory(resourceLoader.context), str, false);
        HashMap<String, List<String>> readHeaders = offlineHtmlFetcher.cache.readHeaders(str);
        String str2 = null;
        String str3 = null;
        if (findCachedFile != null && readHeaders != null) {
            for (Map.Entry<String, List<String>> entry : readHeaders.entrySet()) {
                String key = entry.getKey();
                List<String> value = entry.getValue();
                if (value != null && value.size() != 0) {
                    if (key.equalsIgnoreCase("Last-Modified")) {
                        str2 = value.get(0);
                    } else if (key.equalsIgnoreCase("ETag")) {
                        str3 = value.get(0);
                    }
                }
            }
        }
        Http.RequestBuilder builder = new Http.RequestBuilder(str);
        builder.timeout = (int) 8000L;
        if (str2 != null) {
            builder.header("If-Modified-Since", str2);
        }
        if (str3 != null) {
            builder.header("If-None-Match", str3);
        }
        builder.header("Cache-Control", "max-age=0");
        long currentTimeMillis = System.currentTimeMillis();
        Http build = builder.build();
        try {
            streamHolder = new StreamHolder(build.execute());
            UrlUtils.stripQuery(str);
            System.currentTimeMillis();
        } catch (Exception e) {
            Log.e("OfflineFetcher",
                    "download resource: " + UrlUtils.stripQuery(str) + " error , used: "
                    + (System.currentTimeMillis() - currentTimeMillis) / 1000.0F + "s\n" + e.getLocalizedMessage());
            streamHolder = null;
        }
        // On a network failure, a cached file is used even if it is stale. Without one, the path
        // stays null and an error is logged.
        if (streamHolder == null) {
            File findResourceCache3 = store.findResourceCache(str);
            if (findResourceCache3 != null) {
                absolutePath = findResourceCache3.getAbsolutePath();
            }
            if (findResourceCache3 == null) {
                Log.e("x2", "offlineResource error: response error, cache not found.");
            }
        } else {
            try {
                Http.Response response = streamHolder.stream;
                Map<String, List<String>> map = response.headers;
                int i = response.statusCode;
                // A status outside 2xx other than 304, for example 404 or 500, leaves the path
                // null. Nothing is read or saved.
                if (i != 304) {
                    if (200 <= i && i < 300) {
                        byte[] byteArray;
                        try {
                            InputStream inputStream2 = (InputStream) response.body;
                            if (inputStream2 != null) {
                                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                                // Reads the whole body into memory in 4096-byte chunks until read
                                // returns -1. An IOException or a null body yields null, and
                                // nothing is stored.
                                byte[] bArr = new byte[4096];
                                while (true) {
                                    int read = inputStream2.read(bArr);
                                    if (-1 == read) {
                                        break;
                                    }
                                    byteArrayOutputStream.write(bArr, 0, read);
                                }
                                byteArray = byteArrayOutputStream.toByteArray();
                            } else {
                                byteArray = null;
                            }
                        } catch (IOException e2) {
                            e2.printStackTrace();
                            byteArray = null;
                        }
                        if (byteArray != null) {
                            // Headers are written before the body, so their Last-Modified and ETag
                            // feed the validators of the next request.
                            store.writeHeaders(str, map);
                            absolutePath = store.saveResource(str, byteArray);
                        }
                    }
                } else {
                    File findResourceCache4 = store.findResourceCache(str);
                    if (findResourceCache4 != null) {
                        absolutePath = findResourceCache4.getAbsolutePath();
                    }
                    if (absolutePath != null) {
                        // Headers are refreshed only when the cached file still exists. A 304 with
                        // no cache leaves the path null.
                        store.writeHeaders(str, map);
                    } else {
                        Log.e("x2", "offlineResource error: response 304, cache not found.");
                    }
                }
            } finally {
                // Closes the response whether the body was read, skipped or failed.
                streamHolder.close2();
            }
        }
        // Emitted even when the path is null, so a downstream consumer receives one pair for every
        // URL.
        String[] strArr3 = {str, absolutePath};
        emitter.onNext(strArr3);
        emitter.onComplete();
    }
}
