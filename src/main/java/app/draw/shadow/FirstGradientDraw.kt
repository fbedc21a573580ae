package app.draw.shadow

import app.theme3.ThemeColors
import drawcache.BehindContentDraw
import drawcache.CachedDrawResult
import drawcache.DrawCacheScope
import geometry.OffsetValues
import graphics.ColorValue
import graphics.GradientBrush

/**
 * Diagonal gradient from fixed offsets, so the end points ignore the measured size.
 */
public object FirstGradientDraw : Function1<DrawCacheScope, CachedDrawResult> {
    override fun invoke(cacheScope: DrawCacheScope): CachedDrawResult {
        val colors = listOf(
            ColorValue(ThemeColors.colorSlot27),
            ColorValue(ThemeColors.colorSlot28)
        )

        // The start and end come from OffsetValues constants, not from cacheScope.size().
        val brush = GradientBrush(
            colors,
            OffsetValues.Origin,
            OffsetValues.FarCorner,
            0
        )

        // The brush is built once per cache pass and reused until the cache is rebuilt.
        return cacheScope.onDrawWithContent(BehindContentDraw(
            SingleBrushDrawBehind(brush = brush)
        ))
    }
}
