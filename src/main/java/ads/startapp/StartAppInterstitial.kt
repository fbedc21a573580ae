/*
 * Wraps a start.io interstitial behind InterstitialLoader: prepare creates a StartAppAd and starts
 * loading it, and show displays it later. prepare must run first; otherwise startAppAd is null and
 * show reports loaded and then closed at once.
 */
package ads.startapp

import android.app.Activity
import app.ads4.AdConfigHolder
import app.ads5.AdLoader as InterstitialLoadCallback
import app.ads5.AdCallback2
import app.ads5.InterstitialLoader
import com.startapp.sdk.adsbase.Ad
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener
import com.startapp.sdk.adsbase.model.AdPreferences

class StartAppInterstitial : InterstitialLoader {

    var startAppAd: StartAppAd? = null
    override fun prepare(activity: Activity, listener: InterstitialLoadCallback): InterstitialLoader {
        // Initialize the Ad
        startAppAd = StartAppAd(activity)
        // Request an Ad
        startAppAd?.loadAd(
            AdPreferences().setTestMode(AdConfigHolder.config!!.isDebug),
            InterstitialLoadListener(listener, this)
        )
        return this
    }

    override fun show(activity: Activity, callback: AdCallback2) {
        // onAdLoaded is reported before the display is even attempted.
        callback.onAdLoaded()
        startAppAd?.showAd(object : AdDisplayListener {
            override fun adHidden(ad: Ad?) {
                callback.onAdClosed()
            }

            override fun adDisplayed(ad: Ad?) {}

            override fun adClicked(ad: Ad?) {}

            // A failed display also counts as closed, so the caller still gets a close signal.
            override fun adNotDisplayed(ad: Ad?) {
                callback.onAdClosed()
            }
        }) ?: callback.onAdClosed()
    }
}
