/*
 * Loads a MAX native ad for a fixed ad unit and later renders it into an app-side NativeAdView.
 * prepare replaces the loader and starts a load, and NativeAdListener writes the result back into
 * nativeAd. populate then builds a MaxNativeAdView from the max_native_ad_view layout, swaps it
 * into the container and renders the stored ad with the same loader. populate does nothing until
 * both a loader and a loaded ad exist.
 */
package app.ads6;

import android.content.Context;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.veltelix.ads.NativeAdView;
import com.open.smart.ai.chatbot.R;

import kotlin.jvm.internal.Intrinsics;

import app.ads4.AdConfigHolder;
import app.ads5.BannerLoader;

import app.adconfig.Configuration2;

import app.ads5.NativeAdLoader;

public final class NativeAdProvider implements NativeAdLoader {
    public final String adUnitId;

    public NativeAdProvider(String str) {
        this.adUnitId = str;
    }

    /**
     * Set only by NativeAdListener on a successful load and not cleared when a new prepare starts,
     * so populate may render an ad from an earlier load.
     */
    public MaxAd nativeAd;
    public MaxNativeAdLoader loader;

    @Override
    public final NativeAdLoader prepare(Context context, BannerLoader nativeLoadCallback) {
        String message = "Native load data " + this.adUnitId;

        Configuration2 config = AdConfigHolder.config;
        Intrinsics.checkNotNull(config);
        if (config.isDebug) {
            Log.d("TAG::", message);
        }

        // Destroying the old loader first keeps one loader per provider, while the ad it produced
        // stays in nativeAd.
        if (this.loader != null) {
            this.loader.destroy();
        }
        this.loader = new MaxNativeAdLoader(this.adUnitId, context);
        MaxNativeAdLoader nativeLoader = this.loader;
        nativeLoader.setNativeAdListener(new NativeAdListener(this, nativeLoadCallback));
        nativeLoader.loadAd();
        return this;
    }

    // Renders the loaded ad into the given container, replacing its current children.
    @Override
    public final void populate(NativeAdView nativeAdView) {
        if (this.nativeAd != null && this.loader != null) {

            // The max_native_ad_view layout must contain every id bound here.
            final MaxNativeAdView maxNativeAdView = new MaxNativeAdView(new MaxNativeAdViewBinder.Builder(R.layout.max_native_ad_view)

                    .setTitleTextViewId(R.id.primary)
                    .setBodyTextViewId(R.id.body)
                    .setAdvertiserTextViewId(R.id.secondary)
                    .setIconImageViewId(R.id.icon)
                    .setMediaContentViewGroupId(R.id.media_view)
                    .setCallToActionButtonId(R.id.cta)

                    .build(), nativeAdView.getContext());
            nativeAdView.removeAllViews();
            nativeAdView.addView(maxNativeAdView);

            final MaxNativeAdLoader loader = this.loader;
            if (loader != null) {
                // A new revenue tracker is attached on every populate, using the container's
                // context.
                loader.setRevenueListener(new AdRevenueTracker(nativeAdView.getContext()));
                loader.render(maxNativeAdView, this.nativeAd);
            }
        }
    }
}
