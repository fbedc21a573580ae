/*
 * Logs an analytics event with the one-based page position and the source destination when apply
 * is pressed. It then maps the pager's current page to a Color and passes that Color to the
 * callback.
 */
package app.theme2

import android.content.Context
import androidx.compose.foundation.pager.PagerState
import app.ai.Color
import app.analytics.util.AnalyticsLogger

class ApplyThemeAction(
    private val context: Context,
    private val pagerState: PagerState,
    private val state: ThemesPreviewState,
    private val onThemeSelected: (Color) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Analytics: apply theme
        AnalyticsLogger.logEvent(
            context,
            name = "theme_preview_click_apply",
            params = hashMapOf(
                "position" to (pagerState.currentPage + 1).toString(),
                "from" to state.sourceDest
            )
        )

        // Page 0 and any index above 3 fall back to GREEN. For example, page 2 yields PINK.
        val theme = when (pagerState.currentPage) {
            1 -> Color.BLACK
            2 -> Color.PINK
            3 -> Color.BLUE
            else -> Color.GREEN
        }
        onThemeSelected(theme)
    }
}
