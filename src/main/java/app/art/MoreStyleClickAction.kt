/*
 * Handles a pick in the more-styles list: it logs the picked style's name, passes the style on,
 * then passes false to onDismiss.
 */
package app.art

import android.content.Context
import app.ai.QuateVik
import app.analytics.util.AnalyticsLogger

internal class MoreStyleClickAction(
    private val context: Context,
    private val onStyleSelected: (QuateVik) -> Unit,
    private val onDismiss: (Boolean) -> Unit
) : Function1<QuateVik, Unit> {
    override fun invoke(style: QuateVik) {
        AnalyticsLogger.logEvent(context, "more_style_click_style", hashMapOf("style_name" to style.name))
        onStyleSelected(style)
        onDismiss(false)
    }
}
