package app.admob

import android.app.Activity
import android.os.Bundle
import android.view.View
import app.ads5.AdCallback
import app.ads5.ViewFactory
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

/**
 * AdMob banner (network code 1). The view is sized to the screen width and starts loading at once;
 * a label ("top" or "bottom", from the collapsible paths of AdManager) asks for a collapsible
 * banner anchored there.
 */
class AdmobBannerFactory(private val unitId: String) : ViewFactory {
    override fun createView(activity: Activity, fallback: AdCallback, label: String?): View? {
        val metrics = activity.resources.displayMetrics
        val adView = AdView(activity)
        adView.adUnitId = unitId
        adView.adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
            activity, (metrics.widthPixels / metrics.density).toInt()
        )
        adView.adListener = BannerLoadListener(this, fallback)
        val request = AdRequest.Builder()
        if (label != null) {
            request.addNetworkExtrasBundle(AdMobAdapter::class.java, Bundle().apply { putString("collapsible", label) })
        }
        adView.loadAd(request.build())
        return adView
    }
}

/**
 * Passes a banner's load result to the banner callback, with the factory that built it.
 */
class BannerLoadListener(private val factory: ViewFactory, private val callback: AdCallback) : AdListener() {
    override fun onAdLoaded() {
        callback.onSuccess(factory)
    }

    override fun onAdFailedToLoad(errorCode: Int) {
        callback.onFailure()
    }
}
