package app.ads5

import app.ads4.NativeLoadCallback
import android.content.Context
import com.veltelix.ads.NativeAdView

interface NativeAdLoader {

    /**
     * Returns a NativeAdLoader, so prepare can be chained before populate.
     */
    fun prepare(context: Context, callback: NativeLoadCallback): NativeAdLoader

    fun populate(adView: NativeAdView)

}
