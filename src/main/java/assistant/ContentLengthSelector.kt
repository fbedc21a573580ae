/*
 * Wraps a length setter as a function object. When called while not loading, it logs an analytics
 * click and then passes the chosen length on.
 */
package assistant

import app.analytics.util.AnalyticsLogger
import android.content.Context
import app.chat2.TextLength

class ContentLengthSelector(
    private val context: Context,
    private val state: AssistantScreenState,
    private val setContentLength: (TextLength) -> Unit
) : (TextLength) -> Unit {
    // Changing the length is ignored while a result is being generated
    override operator fun invoke(contentLength: TextLength) {
        if (!state.isLoading) {
            AnalyticsLogger.logEvent(context, "assitant_click_length", null)
            setContentLength(contentLength)
        }
    }
}
