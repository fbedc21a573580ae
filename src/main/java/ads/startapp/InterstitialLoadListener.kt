/*
 * Relays an interstitial load outcome to an optional loader: success hands it the
 * StartAppInterstitial through setListener, and failure calls start() instead.
 */
package ads.startapp

import app.ads5.AdLoader
import com.startapp.sdk.adsbase.Ad
import com.startapp.sdk.adsbase.adlisteners.AdEventListener

class InterstitialLoadListener(private val callback: AdLoader?, private val ad: StartAppInterstitial) :
    AdEventListener {
    override fun onReceiveAd(loadedAd: Ad) {
        callback?.setListener(ad)
    }

    override fun onFailedToReceiveAd(failedAd: Ad?) {
        callback?.start()
    }
}
