/*
 * Bridges a MAX banner view's callbacks to the app's AdCallback: a successful load passes the
 * BannerAdProvider that created the view to onSuccess, and failures go to onFailure. Display,
 * click, hide, expand and collapse events are ignored.
 */
package app.ads6;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

import app.ads5.AdCallback;

public final class BannerAdListener implements MaxAdViewAdListener {
    public final BannerAdProvider bannerProvider;
    public final AdCallback listener;

    public BannerAdListener(BannerAdProvider bannerProvider, AdCallback fallbackCallback) {
        this.bannerProvider = bannerProvider;
        this.listener = fallbackCallback;
    }

    @Override
    public final void onAdLoaded(MaxAd maxAd) {
        maxAd.getNetworkName();
        // The provider, not the loaded ad, is handed over, so the callback receives the factory
        // that built this view.
        listener.onSuccess(bannerProvider);
    }

    @Override
    public final void onAdDisplayed(MaxAd maxAd) {
    }

    @Override
    public final void onAdHidden(MaxAd maxAd) {
    }

    @Override
    public final void onAdClicked(MaxAd maxAd) {
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error) {
        error.getCode();
        // Load and display failures both end in onFailure, and no error detail is passed on.
        listener.onFailure();
    }

    @Override
    public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
        error.getCode();
        listener.onFailure();
    }

    @Override
    public final void onAdExpanded(MaxAd maxAd) {
    }

    @Override
    public final void onAdCollapsed(MaxAd maxAd) {
    }
}
