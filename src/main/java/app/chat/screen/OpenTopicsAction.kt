/*
 * Logs chat_click_topics, then reports true to the topics callback.
 */
package app.chat.screen

import app.analytics.util.AnalyticsLogger
import android.content.Context

class OpenTopicsAction(
    private val context: Context,
    private val onTopicsSelected: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        AnalyticsLogger.logEvent(context, "chat_click_topics", null)
        // The event is logged before the callback runs.
        onTopicsSelected(true)
    }
}
