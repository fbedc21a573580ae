/*
 * Invoked when "later" is chosen in the exit rating dialog. It logs the event and clears every
 * child view from the native ad view's parent. If the ad view has no ViewGroup parent, that
 * clearing step is skipped.
 */
package app.navigation

import android.content.Context
import android.view.ViewGroup
import app.analytics.util.AnalyticsLogger
import com.veltelix.ads.NativeAdView

class RatingLaterHandler(
    private val context: Context,
    private val adView: NativeAdView,
    private val onHidden: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        AnalyticsLogger.logEvent(context, "dialog_exit_rate_click_later", null)
        (adView.parent as? ViewGroup)?.removeAllViews()
        // Reports the dialog as hidden in both cases.
        onHidden(true)
    }
}
