/*
 * Loads one Ad Manager interstitial and shows it. prepare starts the load and keeps the ad in
 * interstitialAd; a success reports this loader through setListener, while a failure clears the ad
 * and calls start. show keeps the caller's callback, so the listener can report the opening as
 * onAdLoaded and the closing as onAdClosed.
 */
package app.adx

import android.app.Activity
import app.ads5.AdCallback2
import app.ads5.AdLoader
import app.ads5.InterstitialLoader
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd

/**
 * Ad Manager interstitial (network code 4); it reports like the AdMob interstitial loader.
 */
class AdxInterstitialLoader(private val unitId: String) : InterstitialLoader {
    var interstitialAd: PublisherInterstitialAd? = null
    private var showCallback: AdCallback2? = null

    override fun prepare(activity: Activity, callback: AdLoader): InterstitialLoader {
        val ad = PublisherInterstitialAd(activity)
        ad.adUnitId = unitId
        ad.adListener = object : AdListener() {
            override fun onAdLoaded() {
                callback.setListener(this@AdxInterstitialLoader)
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                interstitialAd = null
                callback.start()
            }

            override fun onAdOpened() {
                showCallback?.onAdLoaded()
            }

            override fun onAdClosed() {
                // Because the ad is cleared on close, a second show reports closed at once until
                // prepare is called again.
                interstitialAd = null
                showCallback?.onAdClosed()
            }
        }
        interstitialAd = ad
        ad.loadAd(PublisherAdRequest.Builder().build())
        return this
    }

    override fun show(parentActivity: Activity, callback: AdCallback2) {
        val ad = interstitialAd
        // With no ad, or one still loading, the callback hears onAdClosed at once, so the caller
        // goes on.
        if (ad == null || !ad.isLoaded) {
            callback.onAdClosed()
            return
        }
        showCallback = callback
        ad.show()
    }
}
