/*
 * Relays a native ad load to an optional loader, handing it the StartAppNativeAdLoader only when
 * that loader holds at least one native ad.
 */
package ads.startapp

import app.ads5.BannerLoader
import com.startapp.sdk.adsbase.Ad
import com.startapp.sdk.adsbase.adlisteners.AdEventListener

class NativeAdLoadListener(
    private val listener: StartAppNativeAdLoader,
    private val callback: BannerLoader?
) : AdEventListener {
    override fun onReceiveAd(ad: Ad) {
        val nativeAds = listener.nativeAd?.nativeAds
        // A received event with a null or empty ad list is treated like a failure, so start()
        // runs.
        if (nativeAds.isNullOrEmpty()) {
            callback?.start()
            return
        }
        callback?.setListener(listener)
    }

    override fun onFailedToReceiveAd(ad: Ad?) {
        callback?.start()
    }
}
