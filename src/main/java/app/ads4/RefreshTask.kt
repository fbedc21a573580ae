package app.ads4

import android.app.Activity
import android.view.ViewGroup
import app.ads5.AdCallback

/**
 * Reloads a refreshing banner: it runs showWithRefresh again with the same arguments, which shows
 * a new banner and posts the next refresh.
 */
class RefreshTask(
    private val refresher: BannerRefresher,
    private val activity: Activity,
    private val container: ViewGroup,
    private val placement: String,
    private val delaySec: Int,
    private val position: String?,
    private val callback: AdCallback?
) : Runnable {
    override fun run() {
        refresher.showWithRefresh(activity, container, placement, delaySec, position, callback)
    }
}
