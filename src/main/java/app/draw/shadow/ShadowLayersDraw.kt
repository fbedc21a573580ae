/*
 * Builds two size-dependent brushes for drawWithCache, a radial glow and a diagonal linear
 * gradient, and returns a step that paints the radial first and the linear over it through
 * DualBrushDrawBehind.
 */
package app.draw.shadow

import androidx.compose.ui.graphics.TileMode
import app.theme3.ThemeColors
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.geometry.Offset

public object ShadowLayersDraw : Function1<CacheDrawScope, DrawResult> {
    override fun invoke(cacheScope: CacheDrawScope): DrawResult {
        val size = cacheScope.size

        val topColors = listOf(
            ThemeColors.colorSlot21,
            Color.Black
        )

        val topDirection = Offset(size.width, 0f)

        val bottomDirection = Offset(0f, size.height)

        // Runs from the top-right corner (colorSlot21) to the bottom-left corner (black).
        val topBrush = Brush.linearGradient(topColors, topDirection, bottomDirection, TileMode.Clamp)

        val bottomColors = listOf(
            Color.Transparent,
            ThemeColors.colorSlot22
        )

        // Centre and radius scale with the node. On 100×200 px the centre is (21.04, 114.7) and
        // the radius is 70, which depends on width alone; past the radius, Clamp keeps
        // colorSlot22.
        val centerPoint = Offset(
            size.width * 0.2104F,
            size.height * 0.5735F
        )

        val radius = size.width * 0.7F

        val radialBrush = Brush.radialGradient(bottomColors, centerPoint, radius, TileMode.Clamp)

        return cacheScope.onDrawBehind((
            DualBrushDrawBehind(
                radialBrush = radialBrush,
                linearBrush = topBrush
            )
        ))
    }
}
