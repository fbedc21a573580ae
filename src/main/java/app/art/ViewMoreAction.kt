/*
 * Logs the view-more-styles event and calls onViewMore(true), but only when the state given at
 * construction is not loading.
 */
package app.art

import android.content.Context
import app.analytics.util.AnalyticsLogger

internal class ViewMoreAction(
    private val state: ArtGeneratorScreenState,
    private val context: Context,
    private val onViewMore: (Boolean) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        if (!state.isLoading) {
            AnalyticsLogger.logEvent(context, "tab_art_click_view_more_style", null)
            onViewMore(true)
        }
    }
}
