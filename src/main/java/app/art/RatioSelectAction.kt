/*
 * Handles a ratio tap by logging its ratio string and forwarding the size, but only while the
 * state given at construction is not loading.
 */
package app.art

import android.content.Context
import app.ai.ImageSize
import app.analytics.util.AnalyticsLogger
import mapper.ChatCompletionsMapper

internal class RatioSelectAction(
    private val state: ArtGeneratorScreenState,
    private val context: Context,
    private val onRatioSelected: (ImageSize) -> Unit
) : Function1<ImageSize, Unit> {
    override fun invoke(size: ImageSize) {
        // While isLoading is true, the tap is dropped, so no event is logged and no callback runs.
        if (!state.isLoading) {
            AnalyticsLogger.logEvent(
                context,
                "tab_art_click_ratio",
                hashMapOf("ratio" to ChatCompletionsMapper.toRatioString(size))
            )
            onRatioSelected(size)
        }
    }
}
