/*
 * Builds an Ad Manager banner view whose adaptive size comes from the screen width in dp. Load
 * results go to the shared BannerLoadListener, which reports this factory on success.
 */
package app.adx

import android.app.Activity
import android.view.View
import app.admob.BannerLoadListener
import app.ads5.AdCallback
import app.ads5.ViewFactory
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.doubleclick.PublisherAdView

/**
 * Ad Manager banner (network code 4), sized to the screen width; it starts loading at once.
 */
class AdxBannerFactory(private val unitId: String) : ViewFactory {
    override fun createView(activity: Activity, fallback: AdCallback, label: String?): View? {
        val metrics = activity.resources.displayMetrics
        val adView = PublisherAdView(activity)
        adView.adUnitId = unitId
        // The width is in dp: for example, 1080 px at density 2.625 gives 411.
        adView.setAdSizes(
            AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (metrics.widthPixels / metrics.density).toInt())
        )
        adView.adListener = BannerLoadListener(this, fallback)
        adView.loadAd(PublisherAdRequest.Builder().build())
        return adView
    }
}
