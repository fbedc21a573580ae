package app.theme2

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * Calculate the absolute offset for the current page from the
 * scroll position. We use the absolute value which allows us to mirror
 * any effects for both directions
 */
@OptIn(ExperimentalFoundationApi::class)
internal class PagerPageTransform(
    private val pagerState: PagerState,
    private val page: Int
) : (GraphicsLayerScope) -> Unit {

    /**
     * Example: currentPage 1, page 2, offset 0.5 gives absoluteOffset -0.5, so scale is 0.85 +
     * 0.15 × 0.5 = 0.925. Any distance of one page or more stays at 0.85.
     */
    override fun invoke(graphicsLayerScope: GraphicsLayerScope) = with(graphicsLayerScope) {
        val absoluteOffset =
            (pagerState.currentPage - page) + pagerState.currentPageOffsetFraction

        // We animate the scaleX + scaleY, between 85% and 100%
        val scale = 0.85f + (1f - 0.85f) * (1f - Math.abs(absoluteOffset).coerceIn(0f, 1f))
        scaleX = scale
        scaleY = scale
    }
}
