package app.adx

import app.admob.AdmobNativeLoader
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.doubleclick.PublisherAdRequest

/**
 * Ad Manager native ad (network code 4): the AdMob native loader with an Ad Manager request.
 */
class AdxNativeLoader(unitId: String) : AdmobNativeLoader(unitId) {
    override fun load(loader: AdLoader) {
        loader.loadAd(PublisherAdRequest.Builder().build())
    }
}
