/*
 * Builds a two-colour theme gradient along the anti-diagonal for drawWithCache and returns a step
 * that fills the node through LayerDrawBehind; Modifier.gradientEnd attaches it.
 */
package app.draw.shadow

import androidx.compose.ui.graphics.TileMode
import app.theme3.ThemeColors
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.geometry.Offset

public object SecondGradientDraw : Function1<CacheDrawScope, DrawResult> {
    override fun invoke(cacheScope: CacheDrawScope): DrawResult {
        val colors = listOf(
            ThemeColors.colorSlot11,
            ThemeColors.colorSlot12
        )

        val size = cacheScope.size
        // Start is the bottom-left corner and end is the top-right, so colorSlot11 sits at
        // bottom-left; both points follow cacheScope.size.
        val start = Offset(0f, size.height)
        val end = Offset(size.width, 0f)

        val brush = Brush.linearGradient(
            colors,
            start,
            end,
            TileMode.Clamp
        )

        return cacheScope.onDrawBehind((
            LayerDrawBehind(brush = brush)
        ))
    }
}
