/*
 * Forwards start.io load results to an optional request callback: a received ad reports the given
 * presenter as ready, and a failure reports an error message.
 */
package ads.startapp

import app.ads5.AdPresenter
import app.ads5.AdRequestListener
import com.startapp.sdk.adsbase.Ad
import com.startapp.sdk.adsbase.adlisteners.AdEventListener

class AdResultListener(private val callback: AdRequestListener?, private val result: AdPresenter) :
    AdEventListener {
    override fun onReceiveAd(ad: Ad) {
        callback?.onAdReady(result)
    }

    override fun onFailedToReceiveAd(ad: Ad?) {
        // A null ad or a null error message is reported as an empty string.
        callback?.onAdFailed(ad?.errorMessage ?: "")
    }
}
