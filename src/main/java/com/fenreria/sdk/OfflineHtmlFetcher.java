/*
 * Downloads an HTML page as a conditional GET. If both a cached file and stored headers exist for
 * the URL, their Last-Modified and ETag values become If-Modified-Since and If-None-Match. Caller
 * headers are copied except User-Agent, and Cache-Control: max-age=0 is always added. The open
 * response is returned unread in a StreamHolder, and the caller must close it. Any exception is
 * logged and returns null.
 */
package com.fenreria.sdk;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class OfflineHtmlFetcher {
    public final OfflineStore cache;

    public OfflineHtmlFetcher(OfflineStore offlineStore) {
        this.cache = offlineStore;
    }

    /**
     * j becomes the request timeout through an int cast. hashMap may be null, in which case no
     * caller headers are added.
     */
    public final StreamHolder fetchHtml(Context context, String str, HashMap hashMap, long j) {
        String findCachedFile = OfflineCacheUtils.findCachedFile(OfflineCacheUtils.getCacheDirectory(context), str, true);
        HashMap<String, List<String>> readHeaders = this.cache.readHeaders(str);
        String str2 = null;
        String str3 = null;
        if (findCachedFile != null && readHeaders != null) {
            for (Map.Entry<String, List<String>> entry : readHeaders.entrySet()) {
                String key = entry.getKey();
                List<String> value = entry.getValue();
                // Header names match case-insensitively. Only the first value of a non-empty list
                // is used, and later matching keys overwrite earlier ones.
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
        builder.timeout = (int) j;
        if (hashMap != null) {
            for (Map.Entry entry2 : (Set<Map.Entry>) hashMap.entrySet()) {
                String str4 = (String) entry2.getKey();
                // Null keys and any User-Agent header from the caller are dropped, whatever their
                // case.
                if (str4 != null && !str4.equalsIgnoreCase("User-Agent")) {
                    builder.header((String) entry2.getKey(), (String) entry2.getValue());
                }
            }
        }
        if (str2 != null) {
            builder.header("If-Modified-Since", str2);
        }
        if (str3 != null) {
            builder.header("If-None-Match", str3);
        }
        // max-age=0 asks any cache along the way to revalidate instead of serving a stored copy.
        builder.header("Cache-Control", "max-age=0");
        long currentTimeMillis = System.currentTimeMillis();
        Http build = builder.build();
        try {
            StreamHolder streamHolder = new StreamHolder(build.execute());
            UrlUtils.stripQuery(str);
            System.currentTimeMillis();
            return streamHolder;
        } catch (Exception e) {
            // Elapsed time is logged in seconds as a float; for example, a failure after 2500 ms
            // logs "2.5s".
            Log.e("OfflineFetcher",
                    "download html: " + UrlUtils.stripQuery(str) + " error , used: "
                    + (System.currentTimeMillis() - currentTimeMillis) / 1000.0F + "s\n" + e.getLocalizedMessage());
            return null;
        }
    }
}
