/*
 * Prepares from a Context with a BannerLoader, then fills a NativeAdView.
 */
package app.ads5

import android.content.Context
import com.veltelix.ads.NativeAdView

interface NativeAdLoader {

    fun prepare(context: Context, callback: BannerLoader): NativeAdLoader

    fun populate(adView: NativeAdView)

}
