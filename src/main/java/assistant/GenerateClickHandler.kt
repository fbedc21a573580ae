/*
 * On each call, logs a generate-click analytics event carrying the held state's tone label, length
 * label and a tier of the prompt length, then calls onResult with true.
 */
package assistant

import android.content.Context
import app.analytics.util.AnalyticsLogger

internal class GenerateClickHandler(
    private val context: Context,
    private val state: AssistantScreenState,
    private val onResult: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        AnalyticsLogger.logEvent(
            context,
            "assitant_click_generate",
            hashMapOf(
                "tone" to state.tone.label,
                "length" to state.contentLength.label,
                "prompt_length" to state.textFieldVal.text.length.tier()
            )
        )
        onResult(true)
    }
}
