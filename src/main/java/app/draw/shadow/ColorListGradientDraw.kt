package app.draw.shadow

import drawcache.BehindContentDraw
import drawcache.CachedDrawResult
import drawcache.DrawCacheScope
import geometry.OffsetValues
import geometry.SizeUtil
import graphics.ColorValue
import graphics.GradientBrush
import util.Logger

/**
 * Gradient from the origin to the bottom-right corner, using the stops the caller supplies.
 */
public class ColorListGradientDraw(
    val colors: List<ColorValue>
) : Function1<DrawCacheScope, CachedDrawResult> {
    override fun invoke(cacheScope: DrawCacheScope): CachedDrawResult {
        val start = OffsetValues.Origin
        val size = cacheScope.size()

        val brush = GradientBrush(
            colors,
            start,
            Logger.offset(SizeUtil.width(size), SizeUtil.height(size)),
            0
        )

        return cacheScope.onDrawWithContent(BehindContentDraw(
            ColorStopDrawBehind(brush = brush)
        ))
    }
}
