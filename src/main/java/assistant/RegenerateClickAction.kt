/*
 * Ignores clicks while uiState.isLoading is true; otherwise it logs the regenerate event through
 * AnalyticsLogger and calls onRegenerate with false.
 */
package assistant

import android.content.Context
import app.analytics.util.AnalyticsLogger

class RegenerateClickAction(
    val context: Context,
    val uiState: AssistantScreenState,
    val onRegenerate: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        if (!uiState.isLoading) {
            AnalyticsLogger.logEvent(context, "assitant_result_click_regenerate", null)
            onRegenerate(false)
        }
    }
}
