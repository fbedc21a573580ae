/*
 * Loads one AdMob native ad and draws it into a NativeAdView. prepare builds the loader and starts
 * the request through load, which AdxNativeLoader overrides to send an Ad Manager request. A
 * delivered ad is kept in nativeAd and reported through setListener, and a failed load is reported
 * through start. populate does nothing until an ad has been delivered.
 */
package app.admob

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import app.ads5.BannerLoader
import app.ads5.NativeAdLoader
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.veltelix.ads.NativeAdView

/**
 * AdMob native ad (network code 1). A loaded ad is handed to the callback through setListener, a
 * failed load calls start(); populate shows its headline, body and call to action.
 */
open class AdmobNativeLoader(protected val unitId: String) : NativeAdLoader {
    var nativeAd: UnifiedNativeAd? = null

    override fun prepare(context: Context, callback: BannerLoader): NativeAdLoader {
        val loader = AdLoader.Builder(context, unitId)
            .forUnifiedNativeAd { ad ->
                nativeAd = ad
                // The ad is stored before setListener is called, so a populate call made as soon
                // as the ad is reported already finds it.
                callback.setListener(this)
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(errorCode: Int) {
                    callback.start()
                }
            })
            .build()
        load(loader)
        return this
    }

    /**
     * This is open so that a subclass can send a different request type through the same built
     * loader.
     */
    protected open fun load(loader: AdLoader) {
        loader.loadAd(AdRequest.Builder().build())
    }

    override fun populate(adView: NativeAdView) {
        val ad = nativeAd ?: return
        val context = adView.context
        val adLayout = UnifiedNativeAdView(context)
        val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val headline = TextView(context).apply { text = ad.headline }
        val body = TextView(context).apply { text = ad.body }
        val callToAction = TextView(context).apply { text = ad.callToAction }
        column.addView(headline)
        column.addView(body)
        column.addView(callToAction)
        adLayout.addView(column)
        // The three views are registered with UnifiedNativeAdView before setNativeAd, which lets
        // the SDK tie clicks and impressions on them to this ad.
        adLayout.headlineView = headline
        adLayout.bodyView = body
        adLayout.callToActionView = callToAction
        adLayout.setNativeAd(ad)
        // Any earlier ad layout is removed first, so repeated calls leave only one ad shown.
        adView.removeAllViews()
        adView.addView(adLayout)
    }
}
