/*
 * Back-button click handler that clears focus, logs a chat_click_back analytics event, then
 * dismisses.
 */
package app.chat.screen

import app.analytics.util.AnalyticsLogger
import android.content.Context
import androidx.compose.ui.focus.FocusManager

class BackClickAction(
    private val visibleState: FocusManager,
    private val context: Context,
    private val onDismiss: () -> Unit
) : () -> Unit {
    override fun invoke() {
        visibleState.clearFocus(false)
        val analyticsInfo = hashMapOf(Pair("by", "btn_back"))
        AnalyticsLogger.logEvent(context, "chat_click_back", analyticsInfo)
        // Called last, after focus is cleared and the event is logged.
        onDismiss()
    }
}
