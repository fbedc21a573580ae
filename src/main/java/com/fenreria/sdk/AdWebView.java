/*
 * Wraps a WebView for ad pages. It installs its own WebViewClient, WebChromeClient and
 * DownloadListener, and keeps any client set through setWebViewClient or setWebChromeClient as a
 * delegate that callbacks forward to until destroy. Callers run bindViews first, which stores the
 * Activity weakly and builds the client, then startLoad. Page callbacks and invalidate share the
 * flags pageCommitted, loading and reachedTarget and the fields currentUrl and errorUrl; they use
 * them to switch between the page, the error view and the progress bar, and report to the
 * ActionListener. JsBridge lets page script call BridgeDispatcher methods gated by per-URL
 * permission bits, and callJavascript sends escaped calls back to the page.
 */
package com.fenreria.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import bridge.JsbResult;
import jsb.JsbRequest;
import jsbridge.BridgeDispatcher;
import jsbridge.BridgeException;
import parser.BridgeRequestParser;
import app.tracking.LinkOpener;
import app.ui.webview.ResultCallback;
import app.ui.webview.ResultLauncher;

import java.lang.ref.WeakReference;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements ResultCallback so a ResultLauncher activity can return the file picker's result
 * through onResult.
 */
public class AdWebView extends WebView implements ResultCallback {
    /**
     * Null until initWebViewClient runs. loadUrl reads its fields without a null check, so
     * bindViews must come before any load.
     */
    public AppWebViewClient webClient;
    /**
     * Weak so the view does not keep the Activity alive. It is null until bindViews and cleared by
     * destroy, so every reader handles a missing Activity.
     */
    public WeakReference<Activity> activityRef;
    /**
     * Client given through the overridden setWebViewClient. Callbacks forward to it only while not
     * destroyed, and its non-null response or true return takes precedence over the internal
     * handling.
     */
    public WebViewClient clientDelegate;
    public View errorView;
    public ProgressBar progressBar;
    /**
     * Reset in onPageStarted and set on the first commit seen by onPageCommitVisible or
     * invalidate, so onPageCommitted fires at most once between page starts.
     */
    public boolean pageCommitted = false;
    public String currentUrl;

    /**
     * Set first thing in destroy. Most callbacks check it before forwarding or touching views.
     */
    public boolean destroyed = false;
    public String startUrl;
    /**
     * Target of startLoad. onPageFinished compares the finished URL with it to set reachedTarget.
     */
    public String loadingUrl;
    /**
     * Permission bits of the start URL, captured once in startLoad.
     */
    public long startWebLevel;
    /**
     * URL of the last page that failed while shown. onPageStarted clears it, and while it is set
     * invalidate skips its commit handling.
     */
    public String errorUrl;
    public WebChromeClient chromeDelegate;
    public boolean loading = false;
    /**
     * False until a page finishes at a URL matching loadingUrl. Until then, a navigation the base
     * client handles itself is reported as onRedirectBlocked.
     */
    public boolean reachedTarget = false;
    /**
     * Read only inside initWebViewClient, so it must be set before bindViews to turn on the
     * client's useCache.
     */
    public boolean useBlankClient = false;
    public final BridgeRequestParser bridgeHandler = new BridgeRequestParser();
    /**
     * Each key is removed with removeJavascriptInterface in destroy, then the map is cleared.
     */
    public final HashMap jsInterfaces = new HashMap<>();

    /**
     * Holds the WebView weakly so an object exposed to page script does not keep the view alive.
     */
    public static final class JsBridge {
        public final BridgeDispatcher bridge;
        public final WeakReference<AdWebView> webViewRef;

        public JsBridge(BridgeDispatcher bridge, AdWebView webView) {
            this.bridge = bridge;
            this.webViewRef = new WeakReference<>(webView);
        }

        @JavascriptInterface
        public void jsbridge(String str) {
            AdWebView webView = webViewRef.get();
            if (webView == null) return;

            Activity activity = null;
            if (webView.activityRef != null) {
                activity = webView.activityRef.get();
            }
            if (activity == null) return;

            final Activity act = activity;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Re-checked on the UI thread because destroy may run between the script call
                    // and this runnable.
                    if (webView.destroyed || bridge == null) return;
                    String webUrl = webView.getUrl();
                    BridgeDispatcher bridge = JsBridge.this.bridge;
                    try {
                        JsbRequest request = BridgeRequestParser.parse(act, webView, webUrl, str);
                        request.toString();
                        String methodName = request.method;
                        Long permission = (Long) bridge.permissions.get(methodName);
                        // A method missing from the permissions map requires all eight low bits,
                        // 255. For example, a page at level 3 may call methods needing 1 or 3, but
                        // not one needing 4 and not an unlisted one, since 3 & 255 is 3.
                        long required = permission != null ? permission : 255L;
                        // The page's web level must contain every permission bit the method requires.
                        long webLevel = UrlPriorityCache.getInstance().getPriority(webUrl);
                        boolean accessible = (webLevel & required) == required;

                        String.format("%s, handle, permission: %s", webUrl, accessible);
                        if (accessible) {
                            Method method = (Method) bridge.methods.get(methodName);
                            if (method == null) {
                                Log.w("b", "not found method: " + methodName);
                                JsbResult response = JsbResult.error(10, "method not found.");
                                request.callback.respond(response);
                            } else {
                                try {
                                    // Any failure from reflection or from the method itself is
                                    // caught below and answered as error 11 with the exception's
                                    // message.
                                    method.invoke(bridge.target, request);
                                    return;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    JsbResult response = JsbResult.error(11, e.getMessage());
                                    request.callback.respond(response);
                                }
                            }
                        } else {
                            JsbResult response = JsbResult.error(20, "no permission access method, need: " + required);
                            request.callback.respond(response);
                        }
                    } catch (BridgeException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Installed through super.setWebChromeClient. It drives the progress bar and title events,
     * then forwards to chromeDelegate.
     */
    public final WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

            if (progressBar != null) {
                progressBar.setProgress(newProgress);
                // The bar stays shown below 100: 99 keeps it visible, 100 hides it.
                progressBar.setVisibility(newProgress == 100 ? View.INVISIBLE : View.VISIBLE);
            }

            if (!destroyed && chromeDelegate != null) {
                chromeDelegate.onProgressChanged(view, newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

            String url = view.getUrl();
            // Titles that are null or contain the page URL reach neither the listener nor the
            // delegate.
            if (url == null || title == null || title.contains(url)) {
                return;
            }

            if (!destroyed) {
                // A title for the URL that last failed empties the page body and hides the view,
                // as the error handlers do, so the error view stays in front.
                if (UrlUtils.urlsMatch(url, errorUrl)) {
                    view.loadUrl("javascript:document.body.innerHTML=''");
                    view.setVisibility(View.GONE);
                }

                ActionListener listener = AdWebView.this.listener;
                if (listener != null) {
                    listener.onTitleReceived(title);
                }
            }

            if (!destroyed && chromeDelegate != null) {
                chromeDelegate.onReceivedTitle(view, title);
            }
        }

        // For supporting upload image.
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Returning true claims the request. The stored callback is answered in onResult, or
            // with null here if the picker cannot be started.
            AdWebView.this.filePathCallback = filePathCallback;

            String mimeType = fileChooserParams.getAcceptTypes().length > 0 && !TextUtils.isEmpty(fileChooserParams.getAcceptTypes()[0]) ? fileChooserParams.getAcceptTypes()[0] : "*/*";
            boolean isCameraEnabled = fileChooserParams.isCaptureEnabled();
            Activity activity = AdWebView.this.activityRef.get();
            if (activity != null) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType(mimeType);
                // Only a ResultLauncher activity can start the picker. Its answer is expected in
                // onResult, which acts only on request code 101.
                if (activity instanceof ResultLauncher) {
                    try {
                        ((ResultLauncher) activity).launch(intent, AdWebView.this);
                        return true;
                    } catch (Exception e) {
                    }
                }
            }
            // With no Activity, no launcher or a throwing launch, the callback is answered with
            // null at once, so the request does not stay pending.
            AdWebView.this.filePathCallback = null;
            filePathCallback.onReceiveValue(null);
            return true;
        }

    };

    /**
     * Opens any download URL with an ACTION_VIEW intent instead of downloading inside the WebView.
     * A missing Activity or a failed start is ignored.
     */
    public final DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype,
                                    long contentLength) {
            Activity act = getActivity();
            if (act == null) return;

            if (!destroyed) {
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    act.startActivity(intent);
                } catch (Exception e) {
                }
            }
        }
    };

    public AdWebView(Context context) {
        super(context);
    }

    /**
     * Hides the error view and progress bar until a load shows them. The client is built only on
     * the first call, so later calls keep the client made with the first Activity.
     */
    public void bindViews(Activity activity, View view, ProgressBar progressBar) {
        activityRef = new WeakReference<>(activity);

        this.errorView = view;
        this.progressBar = progressBar;

        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }

        if (this.progressBar != null) {
            this.progressBar.setVisibility(View.GONE);
        }

        if (webClient == null) {
            initWebViewClient();
        }
    }

    /**
     * Without a client it logs and loads nothing. Otherwise it records the start URL, the target
     * URL and the start permission level, then loads through the overridden loadUrl.
     */
    public void startLoad(String str) {
        if (webClient == null) {
            Log.e("f1", "startLoad, WebViewClient not initialized.");
            return;
        }
        startUrl = str;
        loadingUrl = str;
        startWebLevel = UrlPriorityCache.getInstance().getPriority(str);
        loadUrl(loadingUrl);
    }

    /**
     * Installs all three handlers through super, so the overridden setters do not capture them as
     * delegates. The client gets the Activity present at this moment.
     */
    public final void initWebViewClient() {
        Activity act = getActivity();
        webClient = new AppWebViewClient(act) {
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);

                if (!destroyed && clientDelegate != null) {
                    clientDelegate.onLoadResource(view, url);
                }
            }

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);

                if (!destroyed && clientDelegate != null) {
                    clientDelegate.onPageCommitVisible(view, url);
                }

                if (!destroyed) {
                    boolean matches = UrlUtils.urlsMatch(url, loadingUrl);
                    if (!pageCommitted) {
                        ActionListener listener = AdWebView.this.listener;
                        if (listener != null) {
                            listener.onPageCommitted();
                        }
                    }
                    pageCommitted = true;
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
                // A non-null delegate response wins. Otherwise the base client decides.
                if (!destroyed && clientDelegate != null) {
                    WebResourceResponse resp = clientDelegate.shouldInterceptRequest(webView, s);
                    if (resp != null) {
                        return resp;
                    }
                }
                return super.shouldInterceptRequest(webView, s);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // A delegate returning true takes over the navigation, and nothing else here runs.
                if (!destroyed && clientDelegate != null) {
                    boolean intercept = clientDelegate.shouldOverrideUrlLoading(webView, s);
                    if (intercept) {
                        return true;
                    }
                }

                Activity act = AdWebView.this.getActivity();

                ActionListener listener = AdWebView.this.listener;
                if (listener != null) {
                    listener.onUrlLoading();
                }

                // check market url.
                Pattern pattern = Pattern.compile("^market://details?\\S+$");
                Matcher matcher = pattern.matcher(s);
                if (matcher.find()) {
                    LinkOpener.openInStore(act, "com.android.vending", s);

                    ActionListener l2 = AdWebView.this.listener;
                    if (l2 != null) {
                        l2.onMarketOpened();
                    }
                    return true;
                }

                boolean sltLoading = super.shouldOverrideUrlLoading(webView, s);
                if (sltLoading && !reachedTarget) {
                    ActionListener listener2 = AdWebView.this.listener;
                    if (listener2 != null) {
                        listener2.onRedirectBlocked();
                    }
                }
                return !URLUtil.isNetworkUrl(s) || sltLoading;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
                if (!destroyed && clientDelegate != null) {
                    WebResourceResponse resp = clientDelegate.shouldInterceptRequest(webView, request);
                    if (resp != null) {
                        return resp;
                    }
                }
                return super.shouldInterceptRequest(webView, request);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);

                if (!destroyed && clientDelegate != null) {
                    clientDelegate.onPageStarted(webView, s, bitmap);
                }


                // Each new page clears the error state, shows the view and progress bar, and
                // resets pageCommitted so the next commit is reported again.
                if (!destroyed) {
                    AdWebView.this.currentUrl = s;
                    errorUrl = null;

                    if (errorView != null) {
                        errorView.setVisibility(View.GONE);
                    }

                    if (progressBar != null) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    webView.setVisibility(View.VISIBLE);

                    pageCommitted = false;
                    loading = true;

                    boolean matches = UrlUtils.urlsMatch(s, loadingUrl);

                    ActionListener listener = AdWebView.this.listener;
                    if (listener != null) {
                        listener.onPageStarted2();
                    }
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);

                if (!destroyed && clientDelegate != null) {
                    clientDelegate.onReceivedError(view, request, error);
                }


                String url = request.getUrl().toString();

                if (!destroyed) {
                    // Errors for any URL other than currentUrl, such as a failed image, are
                    // ignored. Only a failure of the page being shown switches to the error view.
                    if (!UrlUtils.urlsMatch(url, AdWebView.this.currentUrl)) {
                        return;
                    }

                    boolean matches = UrlUtils.urlsMatch(url, loadingUrl);

                    ActionListener listener = AdWebView.this.listener;
                    if (listener != null) {
                        listener.onError(error.getErrorCode());
                    }

                    errorUrl = url;
                    if (errorView != null) {
                        errorView.setVisibility(View.VISIBLE);
                    }

                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }

                    // Emptying the body and hiding the WebView leaves the error view as the
                    // visible content.
                    view.loadUrl("javascript:document.body.innerHTML=''");
                    view.setVisibility(View.GONE);
                }
            }

            @Override
            @SuppressWarnings("deprecation")
            public void onReceivedError(WebView view, int errorCode, String desc, String url) {
                super.onReceivedError(view, errorCode, desc, url);

                // From M on, the newer overload already handles the error and the base client
                // forwards here as well.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return;
                }

                if (!destroyed && clientDelegate != null) {
                    clientDelegate.onReceivedError(view, errorCode, desc, url);
                }

                // Below M this overload is the only error callback. It repeats the error-view
                // steps, but without the currentUrl check.
                if (!destroyed && url != null) {
                    boolean matches = UrlUtils.urlsMatch(url, loadingUrl);

                    ActionListener listener = AdWebView.this.listener;
                    if (listener != null) {
                        listener.onError(errorCode);
                    }

                    errorUrl = url;
                    if (errorView != null) {
                        errorView.setVisibility(View.VISIBLE);
                    }

                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }

                    view.loadUrl("javascript:document.body.innerHTML=''");
                    view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest req, WebResourceResponse resp) {
                super.onReceivedHttpError(view, req, resp);

                if (!destroyed && clientDelegate != null) {
                    clientDelegate.onReceivedHttpError(view, req, resp);
                }
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);

                if (!destroyed && clientDelegate != null) {
                    clientDelegate.onPageFinished(webView, s);
                }

                if (destroyed) {
                    return;
                }

                loading = false;
                boolean matches = UrlUtils.urlsMatch(s, loadingUrl);

                ActionListener l = AdWebView.this.listener;
                if (l != null) {
                    l.onPageFinished2();
                }

                // Only a finish at the start target sets reachedTarget. It is never reset in this
                // class, so later navigations are not reported as blocked.
                if (matches) {
                    reachedTarget = true;
                }

                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }

            }
        };

        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        settings.setSupportZoom(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setTextZoom(100);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setMediaPlaybackRequiresUserGesture(false); // play video automatically
        super.setWebViewClient(webClient);
        super.setWebChromeClient(chromeClient);
        super.setDownloadListener(downloadListener);

        // useCache is set only here, so changing useBlankClient after the client exists has no
        // effect.
        if (useBlankClient) {
            webClient.useCache = true;
        }

        setBackgroundColor(Color.TRANSPARENT);
    }

    public void setOnActionListener(ActionListener actionListener) {
        listener = actionListener;
    }


    // For supporting upload image.
    public ValueCallback<Uri[]> filePathCallback;

    @Override
    public void onResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 101) {
            Uri dataUri = null;
            if (data != null && resultCode == Activity.RESULT_OK) {
                dataUri = data.getData();
            }
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(dataUri != null ? new Uri[]{dataUri} : null);
                filePathCallback = null;
            }
        }
    }

    @Override
    public final void invalidate() {
        super.invalidate();

        if (destroyed) {
            return;
        }

        String url = getUrl();
        if (url == null) {
            return;
        }

        int contentHeight = getContentHeight();
        boolean matches = UrlUtils.urlsMatch(url, currentUrl);
        if (contentHeight <= 20 || !matches) {
            return;
        }

        if (errorUrl == null) {
            if (!pageCommitted) {
                loading = false;
                boolean loadingMatches = UrlUtils.urlsMatch(url, loadingUrl);

                ActionListener listener = this.listener;
                if (listener != null) {
                    listener.onPageCommitted();
                }
            }
            // error page
            boolean errorMatches = UrlUtils.urlsMatch(url, errorUrl);
            if (errorMatches && this.getVisibility() == View.VISIBLE) {
                loadUrl("javascript:document.body.innerHTML=''");
                setVisibility(View.GONE);
            }
            // hide progressBar
            if (this.progressBar != null && this.getVisibility() == View.VISIBLE) {
                progressBar.setVisibility(View.GONE);
            }
            pageCommitted = true;
        }
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        clientDelegate = client;
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        chromeDelegate = client;
    }

    public Activity getActivity() {
        if (activityRef != null) {
            return activityRef.get();
        }
        return null;
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    public String getStartOriginUrl() {
        return startUrl;
    }

    public long getStartWebLevel() {
        return startWebLevel;
    }

    @Override
    public final void loadUrl(String url) {
        if (webClient.baseUrl == null) {
            webClient.baseUrl = UrlUtils.stripQuery(url);
            UrlPriorityCache.getInstance().getPriority(webClient.baseUrl);
            webClient.currentUrl = url;
        }

        super.loadUrl(url);
    }

    @Override
    public void destroy() {
        destroyed = true;

        if (activityRef != null) {
            activityRef.clear();
        }

        if (webClient != null) {
            webClient.contextRef.clear();
        }

        progressBar = null;
        errorView = null;
        listener = null;

        for (String key : (Set<String>) jsInterfaces.keySet()) {
            removeJavascriptInterface(key);
        }
        jsInterfaces.clear();

        clientDelegate = null;

        super.destroy();
    }

    public static final int ZERO = 0;

    /**
     * Builds a call from the function name and the arguments converted by toJsLiteral. For
     * example, f with "a'b", 2 and new int[]{1,2} evaluates f('a\'b',2,[1,2]). The name is
     * inserted as given, and the result is discarded.
     */
    public final void callJavascript(String str, Object... objArr) {
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        sb.append("(");
        for (int i = 0; i < objArr.length; i++) {
            if (i > 0) {
                sb.append(",");
            }
            sb.append(toJsLiteral(objArr[i]));
        }
        sb.append(")");
        evaluateJavascript(sb.toString(), null);
    }

    /**
     * Strings become single-quoted escaped literals, and arrays of any element type recurse into
     * bracketed lists. Everything else uses String.valueOf, so null prints as null and numbers and
     * booleans print as they are.
     */
    public static String toJsLiteral(Object obj) {
        boolean isArray = false;
        if (obj instanceof String) {
            return "'" + escapeJsString((String) obj) + "'";
        }
        if (obj instanceof Object[] || obj instanceof boolean[] || obj instanceof byte[] || obj instanceof char[] || obj instanceof short[] || obj instanceof int[] || obj instanceof long[] || obj instanceof float[] || obj instanceof double[]) {
            isArray = true;
        }
        if (isArray) {
            StringBuilder sb = new StringBuilder("[");
            for (int i = 0; i < Array.getLength(obj); i++) {
                if (i > 0) {
                    sb.append(",");
                }
                sb.append(toJsLiteral(Array.get(obj, i)));
            }
            sb.append("]");
            return sb.toString();
        }
        return String.valueOf(obj);
    }

    private static String escapeJsString(String s) {
        StringBuilder sb = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                default:
                    if (c < 0x20 || c == 0x2028 || c == 0x2029 || c == '<' || c == '>') {
                        sb.append(String.format(Locale.US, "\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        return sb.toString();
    }

    /**
     * Nulled by destroy. Callbacks copy it to a local first, so the null check and the call see
     * the same value.
     */
    public ActionListener listener;

    /**
     * onPageCommitted can come from onPageCommitVisible or from invalidate, but fires at most once
     * between page starts.
     */
    public interface ActionListener {
        void onUrlLoading();
        void onMarketOpened();
        void onTitleReceived(String s);
        void onError(int errorCode);
        void onPageStarted2();
        void onPageFinished2();
        void onPageCommitted();
        void onRedirectBlocked();
    }
}
