/*
 * Click handler that logs the dialog's close-button analytics event, then calls the supplied
 * dismiss callback.
 */
package app.promote

import android.content.Context
import app.analytics.util.AnalyticsLogger

class CloseClickAction(private val context: Context, private val onDismiss: () -> Unit,) : () -> Unit {
    override fun invoke() {
        AnalyticsLogger.logEvent(context, "dialog_iap_like_click_x", null)
        onDismiss()
    }
}
