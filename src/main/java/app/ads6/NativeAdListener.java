/*
 * Receives MAX native ad load results for one NativeAdProvider prepare call. On success it stores
 * the ad on the provider and passes the provider to the BannerLoader callback through setListener,
 * so the caller can then call populate. On failure it calls the callback's start instead. Debug
 * builds also log each outcome, which needs AdConfigHolder.config to be set.
 */
package app.ads6;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

import kotlin.jvm.internal.Intrinsics;

import app.ads4.AdConfigHolder;

import app.adconfig.Configuration2;

import app.ads5.BannerLoader;

public final class NativeAdListener extends MaxNativeAdListener {
    public final NativeAdProvider owner;
    public final BannerLoader listener;


    public NativeAdListener(NativeAdProvider nativeAdProvider, BannerLoader nativeLoadCallback) {
        this.owner = nativeAdProvider;
        this.listener = nativeLoadCallback;
    }

    @Override
    public final void onNativeAdLoaded(MaxNativeAdView maxNativeAdView, MaxAd ad) {
        super.onNativeAdLoaded(maxNativeAdView, ad);

        // Keep the loaded ad so the provider can render it later.
        owner.nativeAd = ad;

        // The ad is saved before the callback runs, so a populate call made from inside
        // setListener already finds it.
        this.listener.setListener(owner);
        String message = "Native Max ad loaded " + owner.adUnitId;

        Configuration2 config = AdConfigHolder.config;
        Intrinsics.checkNotNull(config);
        if (config.isDebug) {
            Log.d("TAG::", message);
        }

    }

    @Override
    public final void onNativeAdClicked(MaxAd maxAd) {
        super.onNativeAdClicked(maxAd);
    }

    @Override
    public final void onNativeAdLoadFailed(String adUnitId, MaxError error) {
        super.onNativeAdLoadFailed(adUnitId, error);
        error.getMessage();

        // The provider's nativeAd field is left untouched here, so an ad from an earlier
        // successful load stays renderable.
        this.listener.start();

        String message = "Native Max ad fail " + owner.adUnitId;

        Configuration2 config = AdConfigHolder.config;
        Intrinsics.checkNotNull(config);
        if (config.isDebug) {
            Log.d("TAG::", message);
        }
    }
}
