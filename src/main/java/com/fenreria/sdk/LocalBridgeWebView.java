/*
 * A web view for local pages that adds a JavaScript bridge named xblocal on top of AdWebView.
 * bindViews wires a dispatcher that combines closeHandler with the inherited request parser. A
 * page calling close is answered and triggers the listener's onMarketOpened.
 */
package com.fenreria.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import com.google.gson.JsonObject;

import bridge.JsbResult;
import jsb.JsbMethod;
import jsb.JsbRequest;
import jsbridge.BridgeDispatcher;
import parser.BridgeRequestParser;

public final class LocalBridgeWebView extends AdWebView {
    public final JsbApi closeHandler = new JsbApi() {
        @JsbMethod(name = "close", permission = 0L)
        public void close(JsbRequest call) {
            // The page is answered with an empty success object before the listener is notified;
            // when no listener is set, the call gets no response.
            if (LocalBridgeWebView.this.listener != null) {
                call.callback.respond(JsbResult.success(new JsonObject()));
                LocalBridgeWebView.this.listener.onMarketOpened();
            }
        }
    };

    @Override
    public final void onResult(int i, int i2, Intent intent) {
        super.onResult(i, i2, intent);
    }

    public LocalBridgeWebView(Context context) {
        super(context);
    }

    @Override
    public final void bindViews(Activity activity, View view, ProgressBar progressBar) {
        super.bindViews(activity, view, progressBar);
        BridgeRequestParser handler = this.bridgeHandler;
        BridgeDispatcher dispatcher = new BridgeDispatcher(this.closeHandler, handler);
        JsBridge bridge = new JsBridge(dispatcher, this);
        // The bridge is kept in jsInterfaces and added under the same name. Android exposes an
        // added interface only to pages loaded after the call, so bindViews should run before
        // startLoad.
        this.jsInterfaces.put("xblocal", bridge);
        addJavascriptInterface(bridge, "xblocal");
    }

    @Override
    public final void startLoad(String str) {
        super.startLoad(str);
        // The start URL is recorded after the base load has begun.
        this.startUrl = str;
    }

    @Override
    public final void destroy() {
        super.destroy();
    }

    /**
     * A listener for the page's callbacks (each does nothing unless overridden) and for the events
     * of a video page.
     */
    public static abstract class BridgeListener implements ActionListener {
        @Override public void onUrlLoading() {}
        @Override public void onMarketOpened() {}
        @Override public void onTitleReceived(String title) {}
        @Override public void onError(int errorCode) {}
        @Override public void onPageStarted2() {}
        @Override public void onPageFinished2() {}
        @Override public void onPageCommitted() {}
        @Override public void onRedirectBlocked() {}
        /**
         * The video-page events are extra methods beyond ActionListener, and they too default to
         * doing nothing.
         */
        public void onReady() {}
        public void onPlaying() {}
        public void onBufferingStart() {}
        public void onBufferingEnd() {}
        public void onPaused() {}
        public void onCompleted() {}
        public void onEvent(String event) {}
    }
}
