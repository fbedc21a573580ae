package app.ads4

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.view.ViewGroup
import app.ads5.AdCallback

class BannerRefresher(private val context: Context) {
    val handlers: Lazy<HashMap<String, Any>> = lazy { hashMapOf() }
    private val loader: Lazy<BannerLoader> = lazy { BannerLoader(context) }

    fun showWithRefresh(
        activity: Activity,
        container: ViewGroup,
        placement: String,
        delaySec: Int,
        position: String?,
        callback: AdCallback?
    ) {
        // Load the banner right away
        loader.value.loadAndShowBanner(activity, container, placement, position, callback)

        // There is one Handler per placement, kept across calls, so a repeat call clears the old
        // pending refresh before posting.
        val handler = handlers.value.getOrPut(placement) { Handler() } as Handler
        // Clear mọi task cũ
        handler.removeCallbacksAndMessages(null)
        // Post lại task reload mỗi delaySec giây
        handler.postDelayed(
            RefreshTask(this, activity, container, placement, delaySec, position, callback),
            delaySec * 1000L
        )
    }
}
