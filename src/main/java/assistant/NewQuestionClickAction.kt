/*
 * Handles a new-question click. While uiState.isLoading is true, a click does nothing; otherwise
 * it logs an event and then calls onClear, onReset and onStartNew in that order.
 */
package assistant

import android.content.Context
import app.analytics.util.AnalyticsLogger

class NewQuestionClickAction(
    val uiState: AssistantScreenState,
    val context: Context,
    val onClear: () -> Unit,
    val onReset: () -> Unit,
    val onStartNew: () -> Unit
) : () -> Unit {
    override fun invoke() {
        if (!uiState.isLoading) {
            AnalyticsLogger.logEvent(context, "assitant_result_click_new_question", null)
            onClear()
            onReset()
            onStartNew()
        }
    }
}
