/*
 * Like click handler: logs the chat or voice-tab like event based on isVoiceTab, then reports true
 * to onResultCallback before calling onCompleted.
 */
package app.chat.ui2

import android.content.Context
import app.analytics.util.AnalyticsLogger

class LikeClickActionAlt(
    val isVoiceTab: Boolean,
    val context: Context,
    val onResultCallback: (Boolean) -> Unit,
    val onCompleted: () -> Unit
) : Function0<Unit> {
    override fun invoke(): Unit {
        val eventName = if (!isVoiceTab) "chat_click_like" else "tab_voice_click_like"
        AnalyticsLogger.logEvent(context, eventName, null)
        onResultCallback(true)
        onCompleted()
        return Unit
    }
}
