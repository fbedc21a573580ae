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
 * Same geometry as SecondGradientDraw but with its colours swapped.
 */
public object ReverseGradientDraw : Function1<DrawCacheScope, CachedDrawResult> {
    override fun invoke(cacheScope: DrawCacheScope): CachedDrawResult {
        // Swapping slot12 and slot11 gives the same result as reversing the gradient's direction.
        val colors = listOf(
            ColorValue(ThemeColors.colorSlot12),
            ColorValue(ThemeColors.colorSlot11)
        )

        val size = cacheScope.size()
        // Starts at (0, height) and ends at (width, 0), so it must be rebuilt whenever the size
        // changes.
        val start = Logger.offset(0f, SizeUtil.height(size))
        val end = Logger.offset(SizeUtil.width(size), 0f)

        val brush = GradientBrush(
            colors,
            start,
            end,
            0
        )

        return cacheScope.onDrawWithContent(BehindContentDraw(
            GradientShadowDrawBehind(brush = brush)
        ))
    }
}
