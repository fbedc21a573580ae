/*
 * Handles a style tap by logging the style's name and forwarding the style, unless the state given
 * at construction is loading.
 */
package app.art

import android.content.Context
import app.ai.QuateVik
import app.analytics.util.AnalyticsLogger

internal class StyleSelectAction(
    private val state: ArtGeneratorScreenState,
    private val context: Context,
    private val onStyleSelected: (QuateVik) -> Unit
) : Function1<QuateVik, Unit> {
    override fun invoke(style: QuateVik) {
        // A loading state swallows the tap entirely, so the selection cannot change
        // mid-generation.
        if (!state.isLoading) {
            AnalyticsLogger.logEvent(
                context,
                "tab_art_click_style",
                hashMapOf("style_name" to style.name)
            )
            onStyleSelected(style)
        }
    }
}
