package app.draw.shadow

import app.theme3.ThemeColors
import drawcache.BehindContentDraw
import drawcache.CachedDrawResult
import drawcache.DrawCacheScope
import geometry.SizeUtil
import graphics.ColorValue
import graphics.GradientBrush
import util.Logger

/**
 * Gradient runs from bottom-left to top-right, with slot11 at the bottom-left.
 */
public object SecondGradientDraw : Function1<DrawCacheScope, CachedDrawResult> {
    override fun invoke(cacheScope: DrawCacheScope): CachedDrawResult {
        val colors = listOf(
            ColorValue(ThemeColors.colorSlot11),
            ColorValue(ThemeColors.colorSlot12)
        )

        val size = cacheScope.size()
        // The start point is (0, height) and the end point is (width, 0).
        val start = Logger.offset(0f, SizeUtil.height(size))
        val end = Logger.offset(SizeUtil.width(size), 0f)

        // For a 100x50 area, this runs from (0, 50) to (100, 0).
        val brush = GradientBrush(
            colors,
            start,
            end,
            0
        )

        return cacheScope.onDrawWithContent(BehindContentDraw(
            LayerDrawBehind(brush = brush)
        ))
    }
}
