/*
 * Click action that logs the dialog_iap_dislike_click_x analytics event with no parameters, then
 * calls the supplied dismiss callback.
 */
package app.upgrade.dialog

import app.analytics.util.AnalyticsLogger
import android.content.Context

class LogDismissClickAndDismissAction(private val context: Context, private val onDismiss: () -> Unit) : () -> Unit {
    override fun invoke() {
        AnalyticsLogger.logEvent(
            context,
            "dialog_iap_dislike_click_x",
            null
        )
        onDismiss()
    }
}
