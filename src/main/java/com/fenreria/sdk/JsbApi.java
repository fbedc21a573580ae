/*
 * Exposes actions to the JavaScript bridge: each public method tagged with JsbMethod is callable
 * under its annotation's name. getSupportJsb reports those names. The four open methods read a url
 * from the request's params and try to open it from the request's activity. They answer through
 * the request's callback with success or an error code of -1. Subclasses can add actions, since
 * the list is built by reflection on the runtime class.
 */
package com.fenreria.sdk;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.URLUtil;

import bridge.JsbResult;
import jsb.JsbCallback;
import jsb.JsbMethod;
import jsb.JsbRequest;
import app.tracking.LinkOpener;

import com.google.gson.JsonObject;

import java.lang.reflect.Method;

public class JsbApi {
    @JsbMethod(name = "getSupportJsb", permission = 0L)
    public void getSupportJsb(JsbRequest dataOperation) {
        JsonObject data = new JsonObject();
        StringBuilder builder = new StringBuilder();
        // getMethods returns only public methods, inherited ones included, so a non-public handler
        // never appears in the list.
        Method[] methods = getClass().getMethods();
        for (Method method : methods) {
            JsbMethod annotation = method.getAnnotation(JsbMethod.class);
            if (annotation != null) {
                String name = annotation.name();
                if (builder.length() > 0) {
                    builder.append(",");
                }
                builder.append(name);
            }
        }
        data.addProperty("jsbList", builder.toString());
        dataOperation.callback.respond(JsbResult.success(data));
    }

    @JsbMethod(name = "openChromeTab", permission = 0L)
    public void openChromeTab(JsbRequest request) {
        Activity activity = request.activity;
        // Without an activity, the method returns and the callback is never answered.
        if (activity == null) {
            return;
        }
        String url = JsonUtil.getString(request.params, "url");
        JsbCallback callback = request.callback;
        if (TextUtils.isEmpty(url)) {
            callback.respond(JsbResult.error(-1, "url is empty."));
            return;
        }
        JsbResult result;
        // Only http and https urls are opened; any other scheme gets an error without an attempt.
        if (!URLUtil.isHttpUrl(url) && !URLUtil.isHttpsUrl(url)) {
            result = JsbResult.error(-1, "open error.");
        } else {
            // The helper is created once, with the first activity, and reused for later calls.
            if (CustomTabsHelper.instance == null) {
                CustomTabsHelper.instance = new CustomTabsHelper(activity);
            }
            CustomTabsHelper.instance.openInCustomTab(activity, url);
            result = JsbResult.success(null);
        }
        callback.respond(result);
    }

    @JsbMethod(name = "openDeeplink", permission = 0L)
    public void openDeeplink(JsbRequest request) {
        Activity activity = request.activity;
        if (activity == null) {
            return;
        }
        String url = JsonUtil.getString(request.params, "url");
        JsbCallback callback = request.callback;
        if (TextUtils.isEmpty(url)) {
            callback.respond(JsbResult.error(-1, "url is empty."));
            return;
        }
        // Type -1 is passed to the opener, with the url given twice. The opener's boolean result
        // picks success or error.
        callback.respond(LinkOpener.openByType(-1, activity, url, url)
                ? JsbResult.success(null) : JsbResult.error(-1, "open error."));
    }

    @JsbMethod(name = "openMarket", permission = 0L)
    public void openMarket(JsbRequest request) {
        Activity activity = request.activity;
        if (activity == null) {
            return;
        }
        String url = JsonUtil.getString(request.params, "url");
        JsbCallback callback = request.callback;
        if (TextUtils.isEmpty(url)) {
            callback.respond(JsbResult.error(-1, "url is empty."));
            return;
        }
        // Same as openDeeplink, except that the opener is asked for type 2.
        callback.respond(LinkOpener.openByType(2, activity, url, url)
                ? JsbResult.success(null) : JsbResult.error(-1, "open error."));
    }

    @JsbMethod(name = "openUrlOutSide", permission = 0L)
    public void openUrlOutSide(JsbRequest request) {
        Activity activity = request.activity;
        if (activity == null) {
            return;
        }
        String url = JsonUtil.getString(request.params, "url");
        JsbCallback callback = request.callback;
        if (TextUtils.isEmpty(url)) {
            callback.respond(JsbResult.error(-1, "url is empty."));
            return;
        }
        // Opens through LinkOpener.openUrl; a false return becomes the error.
        callback.respond(LinkOpener.openUrl(activity, url)
                ? JsbResult.success(null) : JsbResult.error(-1, "open error."));
    }
}
