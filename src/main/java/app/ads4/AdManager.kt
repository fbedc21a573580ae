/*
 * Central entry point that builds one loader per ad kind from the given context and forwards
 * banner requests to them. Plain banners go to BannerLoader with a position of null, "top" or
 * "bottom", and refreshing banners go to BannerRefresher. cancelBanner works on the refresher's
 * per-placement handler map, so it shares the "banner_main" key with a refreshing banner shown
 * under that tag. One instance is kept in the companion and is set by getInstance or by
 * Initializer.
 */
package app.ads4

import analytics.session.AppUtils
import app.analytics.util.AnalyticsLogger
import app.ads5.AdCallback
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.widget.FrameLayout

class AdManager(context: Context){
    companion object {
        var instance: AdManager? = null

        /**
         * The shared manager, created from [context] when none exists yet.
         */
        fun getInstance(context: Context): AdManager = instance ?: AdManager(context).also { instance = it }
    }

    /**
     * Each subsystem is built on first access only, so ad kinds that are never used create
     * nothing.
     */
    private val manager: Lazy<InterstitialManager> = lazy { InterstitialManager(context) }
    val appUtils: Lazy<AppUtils> = lazy { AppUtils(context) }
    val getManager: InterstitialManager
        get() = manager.value

    val store: Lazy<AdCache> = lazy { AdCache(context) }

    val settings: Lazy<RewardedManager> = lazy { RewardedManager(context) }
    private val bannerLoader: Lazy<BannerLoader> = lazy { BannerLoader(context) }
    val bannerRefresher: Lazy<BannerRefresher> = lazy { BannerRefresher(context) }
    val nativeLoader: Lazy<NativeAdLoader> = lazy { NativeAdLoader(context) }
    val eventTracker = lazy { AnalyticsLogger }

    fun showBanner(activity: Activity, container: FrameLayout, tag: String, callback: AdCallback?) {
        bannerLoader.value.loadAndShowBanner(activity, container, tag, null, callback)
    }

    fun showBottomBanner(activity: Activity, container: FrameLayout, tag: String, callback: AdCallback?) {
        bannerLoader.value.loadAndShowBanner(activity, container, tag, "bottom", callback)
    }

    fun showRefreshingBanner(
        activity: Activity,
        container: FrameLayout,
        tag: String,
        refreshSeconds: Int,
        callback: AdCallback?
    ) {
        bannerRefresher.value.showWithRefresh(activity, container, tag, refreshSeconds, null, callback)
    }

    fun showTopBanner(activity: Activity, container: FrameLayout, tag: String, callback: AdCallback?) {
        bannerLoader.value.loadAndShowBanner(activity, container, tag, "top", callback)
    }

    /**
     * getOrPut stores a new empty Handler when none exists yet, so cancelling before any refresh
     * only clears that new handler; reading the map also builds the refresher.
     */
    fun cancelBanner(){
        (bannerRefresher.value.handlers.value.getOrPut("banner_main") { Handler() } as Handler).removeCallbacksAndMessages(null)
    }

    /**
     * A bottom-bar tab switch leaves the screen of the refreshing "banner_main", so its refresh
     * stops, as on the other actions that navigate away from the main screen.
     */
    fun onTabSwitched() {
        cancelBanner()
    }

    object Initializer {
        /**
         * Sets the shared instance only when none exists, so later calls keep the first manager
         * and its context.
         */
        fun initialize(context: Activity) {
            if (instance == null) {
                instance = AdManager(context)
            }
        }
    }
}
