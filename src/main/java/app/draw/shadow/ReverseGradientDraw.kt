/*
 * Builds a theme gradient running from bottom-left to top-right for the cached size, and returns a
 * step that fills the node with it through GradientShadowDrawBehind.
 */
package app.draw.shadow

import androidx.compose.ui.graphics.TileMode
import app.theme3.ThemeColors
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.geometry.Offset

public object ReverseGradientDraw : Function1<CacheDrawScope, DrawResult> {
    override fun invoke(cacheScope: CacheDrawScope): DrawResult {
        val colors = listOf(
            ThemeColors.colorSlot12,
            ThemeColors.colorSlot11
        )

        val size = cacheScope.size
        // On a 200×100 node the axis runs from (0,100) to (200,0), which puts colorSlot12 at
        // bottom-left and colorSlot11 at top-right: the reverse of SecondGradientDraw.
        val start = Offset(0f, size.height)
        val end = Offset(size.width, 0f)

        val brush = Brush.linearGradient(
            colors,
            start,
            end,
            TileMode.Clamp
        )

        return cacheScope.onDrawBehind((
            GradientShadowDrawBehind(brush = brush)
        ))
    }
}
