/*
 * Unlike click handler: logs "chat_click_unlike", or "tab_voice_click_unlike" when isVoiceTab is
 * true, then calls onResultCallback(true) and finally onCompleted.
 */
package app.chat.ui2

import android.content.Context
import app.analytics.util.AnalyticsLogger

class UnlikeClickAction(
    val isVoiceTab: Boolean,
    val context: Context,
    val onResultCallback: (Boolean) -> Unit,
    val onCompleted: () -> Unit
) : Function0<Unit> {
    override fun invoke(): Unit {
        val eventName = if (!isVoiceTab) "chat_click_unlike" else "tab_voice_click_unlike"
        AnalyticsLogger.logEvent(context, eventName, null)
        onResultCallback(true)
        onCompleted()
        return Unit
    }
}
