package app.admob

import android.app.Activity
import app.ads5.AdCallback2
import app.ads5.AdLoader
import app.ads5.InterstitialLoader
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd

/**
 * AdMob interstitial (network code 1). A loaded ad is handed to the load callback through
 * setListener, a failed load calls start(). show reports the opening as onAdLoaded and the closing
 * as onAdClosed; with no ad ready it reports closed at once.
 */
class AdmobInterstitialLoader(private val unitId: String) : InterstitialLoader {
    var interstitialAd: InterstitialAd? = null
    private var showCallback: AdCallback2? = null

    override fun prepare(activity: Activity, callback: AdLoader): InterstitialLoader {
        val ad = InterstitialAd(activity)
        ad.adUnitId = unitId
        ad.adListener = object : AdListener() {
            override fun onAdLoaded() {
                callback.setListener(this@AdmobInterstitialLoader)
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                interstitialAd = null
                callback.start()
            }

            override fun onAdOpened() {
                showCallback?.onAdLoaded()
            }

            override fun onAdClosed() {
                interstitialAd = null
                showCallback?.onAdClosed()
            }
        }
        interstitialAd = ad
        ad.loadAd(AdRequest.Builder().build())
        return this
    }

    override fun show(parentActivity: Activity, callback: AdCallback2) {
        val ad = interstitialAd
        if (ad == null || !ad.isLoaded) {
            callback.onAdClosed()
            return
        }
        showCallback = callback
        ad.show()
    }
}
