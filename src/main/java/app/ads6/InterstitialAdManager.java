/*
 * Loads and shows one MAX interstitial at a time for a fixed ad unit. prepare destroys any
 * previous ad, creates a new MaxInterstitialAd with this manager as its listener and starts
 * loading. The load result goes to the stored AdLoader: on success its setListener receives this
 * manager, and on failure its start is called. show then swaps in a one-off listener bound to the
 * caller's AdCallback2, attaches a revenue tracker and displays the ad. The interstitialAd field
 * is the state both paths share, and show only has something to display after prepare has created
 * it.
 */
package app.ads6;

import android.app.Activity;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import kotlin.jvm.internal.Intrinsics;

import app.ads4.AdConfigHolder;

import app.adconfig.Configuration2;

import app.ads5.AdCallback2;
import app.ads5.AdLoader;
import app.ads5.InterstitialLoader;

public final class InterstitialAdManager implements InterstitialLoader, MaxAdListener {
    /**
     * When null, prepare loads nothing and show falls straight through to onAdClosed.
     */
    public final String adUnitId;

    public InterstitialAdManager(String str) {
        this.adUnitId = str;
    }

    /**
     * Cleared when a load fails or an ad is displayed, so a non-null value means an ad was created
     * and not yet shown.
     */
    public MaxInterstitialAd interstitialAd;

    /**
     * Kept from the last prepare call; a later prepare replaces it, so only the latest caller
     * hears load results.
     */
    public AdLoader loadListener;

    @Override
    public final InterstitialLoader prepare(Activity activity, AdLoader interstitialLoadCallback) {
        String message = "load data " + this.adUnitId;

        Configuration2 config = AdConfigHolder.config;
        // Throws if AdConfigHolder.config has not been set, so configuration must be in place
        // before prepare is called.
        Intrinsics.checkNotNull(config);
        if (config.isDebug) {
            Log.d("TAG::", message);
        }

        loadListener = interstitialLoadCallback;
        if (this.adUnitId != null) {
            if (this.interstitialAd != null) {
                this.interstitialAd.destroy();
            }
            this.interstitialAd = new MaxInterstitialAd(this.adUnitId, activity);
            final MaxInterstitialAd ad = this.interstitialAd;

            ad.setListener(this);
            ad.loadAd();
        }
        return this;
    }

    @Override
    public final void show(Activity activity, final AdCallback2 callback) {
        if (this.adUnitId != null) {
            final MaxInterstitialAd ad = this.interstitialAd;

            if (ad != null) {
                // Replacing the listener detaches this manager, so load events during or after
                // display reach this anonymous listener instead of loadListener.
                ad.setListener(new MaxAdListener() {
                    @Override
                    public void onAdLoaded(MaxAd maxAd) {
                        if (maxAd instanceof MaxInterstitialAd) {
                            InterstitialAdManager.this.interstitialAd = (MaxInterstitialAd) maxAd;
                        }
                    }

                    @Override
                    public void onAdLoadFailed(String adUnitId, MaxError error) {
                        AdCallback2 showCallback = callback;
                        if (showCallback != null) {
                            showCallback.onError(error.getMessage());
                        }
                    }

                    @Override
                    public void onAdDisplayed(MaxAd maxAd) {
                        // onAdLoaded on the show callback signals that the ad is now on screen,
                        // not that a load finished.
                        callback.onAdLoaded();
                        // A shown interstitial cannot be shown again.
                        InterstitialAdManager.this.interstitialAd = null;
                    }

                    @Override
                    public void onAdDisplayFailed(MaxAd maxAd, MaxError error) {
                        AdCallback2 showCallback = callback;
                        if (showCallback != null) {
                            showCallback.onError(error.getMessage());
                        }
                    }

                    @Override
                    public void onAdHidden(MaxAd maxAd) {
                        AdCallback2 showCallback = callback;
                        if (showCallback != null) {
                            showCallback.onAdClosed();
                        }
                        // Destroys the captured instance; the field was already nulled on display,
                        // so the next show needs a fresh prepare.
                        ad.destroy();
                    }

                    @Override
                    public void onAdClicked(MaxAd maxAd) {
                    }
                });
                ad.setRevenueListener(new AdRevenueTracker(activity));
                ad.showAd();
                return;
            }
        }

        // No ad ready: report it as closed right away.
        callback.onAdClosed();
    }

    @Override
    public final void onAdLoaded(MaxAd maxAd) {
        String message = "Max ad loaded " + this.adUnitId;

        Configuration2 config = AdConfigHolder.config;
        Intrinsics.checkNotNull(config);
        if (config.isDebug) {
            Log.d("TAG::", message);
        }
        if (this.loadListener != null) {
            this.loadListener.setListener(this);
        }
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error) {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = null;
        if (this.loadListener != null) {
            error.getMessage();

            this.loadListener.start();
        }

        String message = "Max ad load fail " + this.adUnitId + " " + error.getMessage();

        Configuration2 config = AdConfigHolder.config;
        Intrinsics.checkNotNull(config);
        if (config.isDebug) {
            Log.d("TAG::", message);
        }
    }

    @Override
    public final void onAdDisplayed(MaxAd maxAd) {
    }

    @Override
    public final void onAdClicked(MaxAd maxAd) {
    }

    @Override
    public final void onAdHidden(MaxAd maxAd) {
    }

    @Override
    public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
    }
}
