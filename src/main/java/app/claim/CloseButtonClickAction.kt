/*
 * Click handler that logs a close analytics event and then invokes the dismiss callback, always in
 * that order.
 */
package app.claim

import android.content.Context
import app.analytics.util.AnalyticsLogger

internal class CloseButtonClickAction(
    private val context: Context,
    private val onDismiss: () -> Unit
) : () -> Unit {
    override fun invoke() {
        AnalyticsLogger.logEvent(context, "dialog_credit_click_x", null)
        onDismiss()
    }
}
