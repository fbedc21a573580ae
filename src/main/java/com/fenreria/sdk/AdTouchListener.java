/*
 * Turns the first touch after the offline web video has started into an ad click. It fires the
 * ad's tracking tags, opens the click target and sets loadedFallback so that later touches do
 * nothing.
 */
package com.fenreria.sdk;

import android.view.MotionEvent;
import android.view.View;

import action.AdClickHandler;
import app.tracking.UrlTracker;

public final class AdTouchListener implements View.OnTouchListener {

    public final OfflineWebVideoView adView;

    public AdTouchListener(OfflineWebVideoView adView2) {
        this.adView = adView2;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        OfflineWebVideoView videoView = this.adView;
        if (videoView.started && !videoView.loadedFallback) {
            CollectionHelpers adParcel = videoView.data;
            String[] tags = adParcel.tags;
            if (tags != null) {
                UrlTracker.getInstance().trackUrls(tags);
            }
            AdClickHandler.open(videoView.getContext(), adParcel, videoView.url);
            videoView.loadedFallback = true;
        }
        // Returning false leaves the touch unconsumed for other handlers.
        return false;
    }
}
