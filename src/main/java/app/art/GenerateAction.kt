/*
 * Logs a generate-click analytics event with the selected style name, the ratio string for the
 * chosen size and the tier of the prompt length. It then runs the generate callback.
 */
package app.art

import android.content.Context
import app.analytics.util.AnalyticsLogger
import assistant.tier
import mapper.ChatCompletionsMapper

internal class GenerateAction(
    private val context: Context,
    private val state: ArtGeneratorScreenState,
    private val onGenerate: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        AnalyticsLogger.logEvent(
            context,
            "tab_art_click_generate",
            hashMapOf(
                "style_name" to state.style.name,
                "ratio" to ChatCompletionsMapper.toRatioString(state.size),
                "prompt_length" to state.promptTextFieldVal.text.length.tier()
            )
        )
        onGenerate()
    }
}
