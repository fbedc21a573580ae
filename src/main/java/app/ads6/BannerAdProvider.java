package app.ads6;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.applovin.mediation.ads.MaxAdView;
import com.open.smart.ai.chatbot.R;

import app.ads5.AdCallback;

import app.ads5.ViewFactory;

public final class BannerAdProvider implements ViewFactory {
    public final String adUnitId;

    public BannerAdProvider(String str) {
        this.adUnitId = str;
    }

    @Override
    public final View createView(Activity activity, AdCallback extraData, String from) {
        String str = this.adUnitId;
        // A null ad unit yields no view, and callers get null back.
        MaxAdView maxAdView = str != null ? new MaxAdView(str, activity) : null;
        if (maxAdView != null) {
            // The view is full width and banner_height tall. Each call builds
            // a new view with its own listener and revenue tracker, and starts loading at once.
            maxAdView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, activity.getResources().getDimensionPixelSize(R.dimen.banner_height)));
            maxAdView.setListener(new BannerAdListener(this, extraData));
            maxAdView.setRevenueListener(new AdRevenueTracker(activity));
            maxAdView.loadAd();
        }
        return maxAdView;
    }
}
