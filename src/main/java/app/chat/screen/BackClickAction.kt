package app.chat.screen

import app.analytics.util.AnalyticsLogger
import android.content.Context
import d1.h_2

class BackClickAction(
    private val visibleState: h_2,
    private val context: Context,
    private val onDismiss: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // visibleState gets false before the event, tagged by=btn_back, is logged and onDismiss
        // runs.
        visibleState.l(false)
        val analyticsInfo = hashMapOf(Pair("by", "btn_back"))
        AnalyticsLogger.logEvent(context, "chat_click_back", analyticsInfo)
        onDismiss()
    }
}
