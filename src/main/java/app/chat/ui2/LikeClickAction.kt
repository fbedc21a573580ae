/*
 * Like click handler: logs "chat_click_like", or "tab_voice_click_like" when isVoiceTab is true,
 * then calls onResultCallback(true) and finally onCompleted.
 */
package app.chat.ui2

import android.content.Context
import app.analytics.util.AnalyticsLogger

class LikeClickAction(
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
