package com.fenreria.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppWebViewClient extends WebViewClient {

    /**
     * Held weakly so the client does not keep the Activity alive; once it is cleared, both
     * overrides fall back to the default WebView behaviour.
     */
    public final WeakReference<Context> contextRef;
    /**
     * When false, this client never serves the page html itself; only sub-resources of the page
     * can be intercepted.
     */
    public boolean useCache = false;
    /**
     * Compared with each request's query-stripped url; a match turns on offline handling for that
     * request even without a stored resource entry.
     */
    public String baseUrl;
    /**
     * Set on each page start and null until the first one; while it is null, every request goes to
     * the default load.
     */
    public String currentUrl;

    public AppWebViewClient(Activity activity) {
        this.contextRef = new WeakReference<>(activity);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        Log.i("b1", "onPageStarted:" + url);
        currentUrl = url;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        Context context = contextRef.get();
        // Without a live context no cache lookup is possible, so the request passes through
        // unchanged.
        if (context == null) {
            return super.shouldInterceptRequest(view, url);
        }

        boolean offlineEnabled;
        // Offline handling applies only after a page has started, and then only if the stripped
        // url matches baseUrl or the store has a resource entry for the url.
        if (currentUrl != null) {
            if (UrlUtils.urlsMatch(baseUrl, UrlUtils.stripQuery(url))) {
                offlineEnabled = true;
            } else {
                Context cacheContext = contextRef.get();
                offlineEnabled = cacheContext != null
                        && OfflineManager.getInstance(cacheContext).storage.findResourceCache(url) != null;
            }
        } else {
            offlineEnabled = false;
        }

        if (offlineEnabled) {
            // The fields are copied into locals so every branch below sees the same page url and
            // cache flag.
            String pageUrl = currentUrl;
            boolean useCache = this.useCache;
            Context viewContext = view.getContext();
            HashMap requestHeaders = new HashMap<>();
            InputStream inputStream;
            // A request for the page url itself is treated as the html document; any other url is
            // a sub-resource of that page.
            if (UrlUtils.urlsMatch(url, pageUrl)) {
                if (ObjectRegistry.instance == null) {
                    synchronized (ObjectRegistry.lock) {
                        if (ObjectRegistry.instance == null) {
                            ObjectRegistry.instance = new ObjectRegistry();
                        }
                    }
                }
                ObjectRegistry registry = ObjectRegistry.instance;
                if (pageUrl != null && pageUrl.length() != 0) {
                    PageRecord record = (PageRecord) registry.map.get(UrlUtils.stripQuery(pageUrl));
                }
                if (ObjectRegistry.instance == null) {
                    synchronized (ObjectRegistry.lock) {
                        if (ObjectRegistry.instance == null) {
                            ObjectRegistry.instance = new ObjectRegistry();
                        }
                    }
                }
                ObjectRegistry registry2 = ObjectRegistry.instance;
                if (pageUrl != null && pageUrl.length() != 0) {
                    PageRecord record = (PageRecord) registry2.map.get(UrlUtils.stripQuery(pageUrl));
                }
                if (useCache) {
                    OfflineManager offlineManager = OfflineManager.getInstance(viewContext);
                    Context appContext = offlineManager.context;
                    OfflineHtmlFetcher fetcher = offlineManager.cacheLoader;
                    OfflineConfigManager configManager = offlineManager.dbHelper;
                    OfflineStore headerCache = offlineManager.storage;
                    // The reader is built from the same manager parts the fetch uses, so the
                    // cached file, headers and config all refer to one store.
                    CacheFileReader loader = new CacheFileReader(appContext, configManager, fetcher, headerCache);
                    if (headerCache.isCacheExpired(url) || (inputStream = loader.openCachedFile(url)) == null) {
                        // expired html is still served from cache for up to one day
                        OfflineConfig config = configManager.getConfig(url);
                        OfflineConfig.AssetConfig html;
                        // Example: html updated 3 hours ago gives 10,800,000 ms, under 86,400,000,
                        // so the cached file is reopened; one updated 30 hours ago fails the
                        // check, and the null stream leads to a network fetch.
                        boolean fresh = config != null && (html = config.getHtml()) != null
                                && System.currentTimeMillis() - html.getUpdateTime() < 86400000L;
                        if (fresh) {
                            inputStream = loader.openCachedFile(url);
                        } else {
                            inputStream = null;
                        }
                    }
                    if (inputStream == null) {
                        // fetchingUrls holds query-stripped urls and allows one fetch per page at
                        // a time: the synchronized set's add claims the page in one step. A
                        // duplicate request gets no stream and falls through to the default load.
                        boolean fetchClaimed = url == null
                                || offlineManager.cachedKeys.add(UrlUtils.stripQuery(url));
                        // A null url skips the claim but still fetches; removeCachedKey runs after
                        // the result is handled, whatever the status, so the page can be fetched
                        // again later.
                        if (fetchClaimed) {
                            (loader.statsReporter = new OfflineConfig()).setHtmlUrl(UrlUtils.stripQuery(url));
                            StreamHolder result = fetcher.fetchHtml(appContext, url, requestHeaders, 5000L);
                            // No response at all falls back to whatever file is already cached for
                            // the url.
                            if (result == null) {
                                inputStream = loader.openCachedFile(url);
                            } else {
                                Http.Response httpResponse = result.stream;
                                Map responseHeaders = httpResponse.headers;
                                int statusCode = httpResponse.statusCode;
                                // 304 means the cached copy is still current: the file is
                                // reopened, the new headers are stored and the html update time is
                                // reset, which restarts the one-day window checked above. The
                                // network stream is closed because its body is not used.
                                if (statusCode == 304) {
                                    inputStream = loader.openCachedFile(url);
                                    if (inputStream != null) {
                                        headerCache.writeHeaders(url, responseHeaders);
                                        OfflineConfig cachedConfig = configManager.getConfig(url);
                                        if (cachedConfig != null && cachedConfig.getHtml() != null) {
                                            cachedConfig.getHtml().setUpdateTime(System.currentTimeMillis());
                                            configManager.cacheConfig(cachedConfig);
                                        }
                                    }
                                    result.close2();
                                } else if (statusCode >= 200 && statusCode < 300 && httpResponse.body != null) {
                                    if (useCache) {
                                        headerCache.writeHeaders(url, responseHeaders);
                                        // Headers are written before the body is wrapped, so
                                        // readHeaders below finds them when building the response.
                                        inputStream = loader.new CachingStream(url, result);
                                    } else {
                                        inputStream = new CacheFileReader.ChunkedInputStream(result);
                                    }
                                } else {
                                    // Any other status, including redirects and errors, closes the
                                    // stream and yields none, so the WebView loads the url itself.
                                    result.close2();
                                    inputStream = null;
                                }
                            }
                            offlineManager.removeCachedKey(url);
                        } else {
                            Log.e("OfflineManager", "readHtmlFromNetwork skip: " + url + ", already fetching.");
                            inputStream = null;
                        }
                    }
                } else {
                    inputStream = null;
                }
            } else {
                // A sub-resource is served only from the local path recorded in the page's config,
                // and only if that path is an existing, non-empty regular file.
                OfflineConfig pageConfig = OfflineManager.getInstance(viewContext).dbHelper.getConfig(pageUrl);
                if (pageConfig != null) {
                    OfflineConfig.AssetConfig resource = pageConfig.findResource(url);
                    if (resource == null) {
                        Log.e("y2", String.format(
                                "readResourceFromCache error: not found resource '%s' in html '%s", url, pageUrl));
                        inputStream = null;
                    } else {
                        String path = resource.getPath();
                        if (path != null) {
                            File file = new File(path);
                            if (file.exists() && file.isFile() && file.length() != 0L) {
                                try {
                                    inputStream = new FileInputStream(file);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    inputStream = null;
                                }
                            } else {
                                inputStream = null;
                            }
                        } else {
                            Log.e("y2", "readResourceFromCache error: not found cache.");
                            inputStream = null;
                        }
                    }
                } else {
                    inputStream = null;
                }
            }

            WebResourceResponse response;
            // A null stream leaves the response null, so the default load runs at the end.
            if (inputStream == null) {
                response = null;
            } else {
                HashMap<String, String> responseHeaders = new HashMap<>();
                // Stored headers are used first; a network stream that has none stored supplies
                // the headers of its own response.
                Map headers = OfflineManager.getInstance(viewContext).storage.readHeaders(url);
                if (headers == null && inputStream instanceof CacheFileReader.ChunkedInputStream) {
                    StreamHolder result = ((CacheFileReader.ChunkedInputStream) inputStream).source;
                    if (result == null) {
                        headers = null;
                    } else {
                        headers = result.stream.headers;
                    }
                }
                if (headers != null) {
                    // Each header keeps only its first value: an empty list maps to an empty
                    // string, and a null list is dropped. Example: Cache-Control [no-cache,
                    // private] becomes no-cache.
                    for (Object item : headers.entrySet()) {
                        Map.Entry entry = (Map.Entry) item;
                        String key = (String) entry.getKey();
                        List value = (List) entry.getValue();
                        if (value == null) {
                            continue;
                        }
                        responseHeaders.put(key, value.size() > 0 ? (String) value.get(0) : "");
                    }
                }
                // The mime type comes from the url's file extension first; Content-Type is
                // consulted only when no extension type is found.
                String mimeType = MimeTypeMap.getSingleton()
                        .getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
                if (TextUtils.isEmpty(mimeType)) {
                    for (Map.Entry<String, String> header : responseHeaders.entrySet()) {
                        if ("Content-Type".equalsIgnoreCase(header.getKey())) {
                            mimeType = header.getValue();
                            // Parameters after ';' are cut, so 'text/css; charset=utf-8' becomes
                            // 'text/css'; if the part before ';' still contains charset, no type
                            // is kept.
                            if (mimeType != null && mimeType.contains(";")) {
                                mimeType = mimeType.substring(0, mimeType.indexOf(";"));
                                if (mimeType.contains("charset")) {
                                    mimeType = null;
                                }
                            }
                            break;
                        }
                    }
                }
                // A page document with no type defaults to text/html; other resources with no type
                // keep the null or empty value.
                String responseMimeType = TextUtils.isEmpty(mimeType) && UrlUtils.urlsMatch(url, pageUrl)
                        ? "text/html" : mimeType;
                // Status and encoding are fixed at 200 and utf-8: every stream that gets here came
                // from a cache hit, a 304 reopen, a fallback to cache or a 2xx body.
                response = new WebResourceResponse(responseMimeType, "utf-8", 200, "ok", responseHeaders,
                        inputStream);
            }

            if (response != null) {
                return response;
            }
        }

        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Context context = contextRef.get();
        // Without a live context nothing can be launched, so the default decision applies.
        if (context == null) {
            return super.shouldOverrideUrlLoading(view, url);
        }
        String currentUrl = view.getUrl();
        // The priority is looked up for the page being shown, not for the target url.
        long perssion = UrlPriorityCache.getInstance().getPriority(currentUrl);
        boolean allow = true;
        // An xblocal link passes only if the low byte of the priority is all ones or bit 0x2 is
        // set: 0xFF and 0x02 pass, 0x01 is blocked. Other urls are allowed at this step.
        if (url.startsWith("xblocal")) {
            allow = (perssion & 0xffL) == 255L
                    || (perssion & 2L) == 2L;
        }

        String.format("%s, loading: %s, webLevel: %s, permission: %s", currentUrl, url, perssion, allow);

        // Returning true tells the WebView the load was handled, so a blocked link does not load
        // at all.
        if (!allow) {
            // block
            return true;
        }

        // http and https urls stay in the WebView.
        if (URLUtil.isNetworkUrl(url)) {
            return false;
        }

        boolean handle = false;
        if (url.startsWith("intent://")) {
            try {
                // Adding BROWSABLE and clearing the component and selector keep the parsed intent
                // from naming an explicit target, so it resolves only to activities that accept
                // browser links.
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                intent.addCategory("android.intent.category.BROWSABLE");
                intent.setComponent(null);
                intent.setSelector(null);
                // The intent is launched only if some activity resolves; otherwise
                // browser_fallback_url is loaded in the WebView if it is a web url, or else sent
                // out as a VIEW intent.
                if (context.getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                    // A request code of -1 asks for no result back.
                    if (context instanceof Activity) {
                        ((Activity) context).startActivityIfNeeded(intent, -1);
                    } else {
                        context.startActivity(intent);
                    }
                    handle = true;
                } else if (!TextUtils.isEmpty(fallbackUrl)) {
                    handle = true;
                    if (URLUtil.isNetworkUrl(fallbackUrl)) {
                        view.loadUrl(fallbackUrl);
                    } else {
                        Intent fallbackIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(fallbackUrl));
                        fallbackIntent.addCategory("android.intent.category.BROWSABLE");
                        if (context instanceof Activity) {
                            ((Activity) context).startActivityIfNeeded(fallbackIntent, -1);
                        } else {
                            context.startActivity(fallbackIntent);
                        }
                    }
                } else {
                    handle = false;
                }
            } catch (Exception e) {
                // A parse or launch failure leaves handle false, so the generic VIEW attempt below
                // still runs.
                Log.e("b1", "Can't resolve intent://", e);
                handle = false;
            }
        }
        if (handle) {
            return true;
        }
        try {
            Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            viewIntent.addCategory("android.intent.category.BROWSABLE");
            context.startActivity(viewIntent);
            return true;
        } catch (Exception e) {
            Log.e("AppWebViewClient", "aycisowxd", e);
        }

        return false;
    }
}
