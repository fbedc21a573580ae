package app.mapper

import android.app.Activity
import android.view.View
import app.ads5.AdCallback
import app.ads5.ViewFactory

/**
 * Banner factory for network code 2 (StartApp). The StartApp stand-in has no banner view, so this
 * factory builds none and reports the unit as failed; BannerLoader then tries the next unit.
 */
class ResponseMapper : ViewFactory {
    override fun createView(activity: Activity, fallback: AdCallback, label: String?): View? {
        fallback.onFailure()
        return null
    }
}
