package app.customnative

import android.content.Context
import app.ads5.BannerLoader
import app.ads5.NativeAdLoader
import com.veltelix.ads.NativeAdView

/**
 * Native loader for network code 6 ("custom"). No source for custom native ads is in the app, so a
 * load reports no fill at once and the native waterfall moves to the next unit.
 */
class CustomNativeLoader(private val unitId: String) : NativeAdLoader {
    override fun prepare(context: Context, callback: BannerLoader): NativeAdLoader {
        callback.start()
        return this
    }

    override fun populate(adView: NativeAdView) {
    }
}
