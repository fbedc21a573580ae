/*
 * Reloads the ad view's WebView only when NetworkUtils reports a connection; clicks while offline
 * are ignored.
 */
package com.fenreria.sdk;

import android.view.View;

public final class ReloadClickListener implements View.OnClickListener {

    public final OfflineWebVideoView adView;

    public ReloadClickListener(OfflineWebVideoView adView) {
        this.adView = adView;
    }

    @Override
    public final void onClick(View view) {
        if (NetworkUtils.isNetworkAvailable(view.getContext())) {
            this.adView.webView.reload();
        }
    }
}
