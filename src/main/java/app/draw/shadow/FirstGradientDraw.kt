/*
 * Builds a two-colour theme gradient for drawWithCache, used by Modifier.gradientStart, and
 * returns a step that fills the node with it through SingleBrushDrawBehind.
 */
package app.draw.shadow

import androidx.compose.ui.graphics.TileMode
import app.theme3.ThemeColors
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush

public object FirstGradientDraw : Function1<CacheDrawScope, DrawResult> {
    override fun invoke(cacheScope: CacheDrawScope): DrawResult {
        val colors = listOf(
            ThemeColors.colorSlot27,
            ThemeColors.colorSlot28
        )

        // The start and end come from OffsetValues constants, not from cacheScope.size.
        val brush = Brush.linearGradient(
            colors,
            Offset.Zero,
            Offset.Infinite,
            TileMode.Clamp
        )

        return cacheScope.onDrawBehind((
            SingleBrushDrawBehind(brush = brush)
        ))
    }
}
