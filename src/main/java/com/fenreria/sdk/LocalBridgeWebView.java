package com.fenreria.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import com.google.gson.JsonObject;

import customtabs.TabsCallback;
import jsbridge.BridgeCall;
import jsbridge.BridgeDispatcher;
import jsbridge.BridgeMethod;
import result.BridgeResult;

public final class LocalBridgeWebView extends AdWebView {
    /**
     * The "close" bridge method replies with an empty JSON result, then calls onMarketOpened. With
     * no listener set, it neither replies nor calls anything.
     */
    public final JsbApi closeHandler = new JsbApi() {
        @BridgeMethod(name = "close", permission = 0L)
        public void close(BridgeCall call) {
            if (LocalBridgeWebView.this.listener != null) {
                call.callback.onResult(BridgeResult.of(new JsonObject()));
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
        TabsCallback handler = this.bridgeHandler;
        BridgeDispatcher dispatcher = new BridgeDispatcher(this.closeHandler, handler);
        JsBridge bridge = new JsBridge(dispatcher, this);
        // The bridge is registered as "xblocal" both in jsInterfaces and on the WebView. Page
        // scripts reach it under that name.
        this.jsInterfaces.put("xblocal", bridge);
        addJavascriptInterface(bridge, "xblocal");
    }

    @Override
    public final void startLoad(String str) {
        // startUrl is set only after the superclass has started the load.
        super.startLoad(str);
        this.startUrl = str;
    }

    @Override
    public final void destroy() {
        super.destroy();
    }

    public static abstract class BridgeListener implements ActionListener {
    }
}
