/*
 * Supports an offline copy of a web page. It finds the resource urls in the page's html, resolves
 * them against the page url and reads files that are already cached, recording each hit as an
 * asset of the config being built. The context, config manager, html fetcher and store are fixed
 * at construction. url, result, cancelled and listener are mutable state, and readCachedFile needs
 * result set before it runs.
 */
package com.fenreria.sdk;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

public final class ResourceLoader {
    public final Context context;
    public final OfflineConfigManager cache;
    public final OfflineHtmlFetcher parser;
    public final OfflineStore settings;

    public String url;
    public OfflineConfig result;
    public boolean cancelled = false;
    public Callback listener;

    public ResourceLoader(Context context, OfflineConfigManager cache,
                           OfflineHtmlFetcher parser, OfflineStore settings) {
        this.context = context;
        this.cache = cache;
        this.parser = parser;
        this.settings = settings;
    }

    /**
     * Returns an empty set when the content cannot be decoded. excludedTags may name img, link,
     * script or style to skip those tags; other names have no effect.
     */
    public static HashSet extractResourceUrls(
                                                                    String baseUrl,
                                                                    byte[] content,
                                                                    String[] excludedTags) {
        HashSet excluded = new HashSet<>();
        if (excludedTags != null && excludedTags.length > 0) {
            excluded.addAll(Arrays.asList(excludedTags));
        }
        HashSet urls = new HashSet<>();
        String html;
        try {
            html = new String(content, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            html = null;
        }
        if (html != null) {
            boolean collectImages = !excluded.contains("img");
            boolean collectLinks = !excluded.contains("link");
            boolean collectScripts = !excluded.contains("script");
            boolean collectStyles = !excluded.contains("style");
            HtmlResourceCollector collector = new HtmlResourceCollector(collectImages, collectLinks, collectScripts,
                    collectStyles, baseUrl, urls);
            // The tag handler gathers the resource urls into the set while the html is parsed.
            Html.fromHtml(html, null, new SaxTagHandler(collector));
        }
        return urls;
    }

    /**
     * Returns null for empty input and for data urls. It returns the cleaned url unchanged when it
     * starts with http or no prefix can be found, and otherwise joins the prefix to the url.
     */
    public static String resolveUrl(String pageUrl, String rawUrl) {
        if (TextUtils.isEmpty(rawUrl)) {
            return null;
        }
        // Strips double quotes, turns backslashes into spaces and then removes every space, so a
        // value such as a b.png becomes ab.png.
        String url = rawUrl.replaceAll("\"", "").replace('\\', ' ').replaceAll(" ", "");
        String prefix = null;
        if (url.startsWith("data:")) {
            return null;
        }
        StringBuilder builder;
        if (url.startsWith("/")) {
            HashSet entries = UrlUtils.COMMON_TLDS;
            // Absolute path: keep the scheme and host of the page url.
            try {
                String host = new URL(pageUrl).getHost();
                if (host != null) {
                    int indexOf = pageUrl.indexOf("/", pageUrl.indexOf(host) + host.length());
                    if (indexOf >= 0 && indexOf <= pageUrl.length()) {
                        prefix = pageUrl.substring(0, indexOf);
                    } else {
                        prefix = pageUrl;
                    }
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            // A malformed page url or a null host leaves prefix null, and the cleaned url is
            // returned as it is.
            if (prefix == null) {
                return url;
            }
            builder = new StringBuilder();
        } else {
            // Any url beginning with http, including https, counts as absolute; this check runs
            // after the data: check.
            if (url.startsWith("http")) {
                return url;
            }
            // Relative path: keep the page url up to its last slash.
            int lastIndexOf = pageUrl.lastIndexOf("/");
            if (lastIndexOf <= 0 || lastIndexOf > pageUrl.length()) {
                return url;
            }
            lastIndexOf++;
            prefix = pageUrl.substring(0, lastIndexOf);
            builder = new StringBuilder();
        }
        url = builder.append(prefix).append(url).toString();
        return url;
    }

    public final byte[] readCachedFile(String resourceUrl) {
        // A null path means the resource is not cached, and the caller gets null.
        String path = OfflineCacheUtils.findCachedFile(this.settings.cachePath, resourceUrl, true);
        File file;
        if (path == null) {
            file = null;
        } else {
            file = new File(path);
        }
        if (file == null) {
            return null;
        }
        file.getName();
        OfflineConfig.AssetConfig resource = new OfflineConfig.AssetConfig();
        resource.setUrl(resourceUrl);
        resource.setPath(file.getPath());
        // The asset is recorded before the file is read, so it stays in result even if reading
        // then fails.
        this.result.addResource(resource);
        FileInputStream stream = null;
        try {
            stream = new FileInputStream(file);
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            // Reads in 4096-byte chunks until read returns -1, collecting them in memory.
            byte[] buffer = new byte[4096];
            while (true) {
                int read = stream.read(buffer);
                if (-1 == read) {
                    break;
                }
                output.write(buffer, 0, read);
            }
            return output.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // The stream is closed on every path; a failure to close is ignored.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public interface Callback {
        public void onResult(String value);
        public void onError(String value);
    }
}
