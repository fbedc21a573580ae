/*
 * Handles a tone click: while the screen is not loading, it logs an analytics event and then
 * passes the chosen tone to the callback.
 */
package assistant

import android.content.Context
import app.analytics.util.AnalyticsLogger
import app.chat2.ReplyTone

class AssistantToneClick(
    private val context: Context,
    private val prefs: AssistantScreenState,
    private val onToneSelected: (ReplyTone) -> Unit,
) : (ReplyTone) -> Unit {

    override fun invoke(tone: ReplyTone) {
        if (!prefs.isLoading) {
            AnalyticsLogger.logEvent(context, "assitant_click_tone", null)
            onToneSelected(tone)
        }
    }
}
