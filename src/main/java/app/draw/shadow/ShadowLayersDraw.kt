package app.draw.shadow

import app.theme3.ThemeColors
import drawcache.BehindContentDraw
import drawcache.CachedDrawResult
import drawcache.DrawCacheScope
import geometry.SizeUtil
import graphics.ColorValue
import graphics.GradientBrush
import graphics.RadialBrush
import util.Logger

/**
 * The radial layer is painted first and the linear layer over it.
 */
public object ShadowLayersDraw : Function1<DrawCacheScope, CachedDrawResult> {
    override fun invoke(cacheScope: DrawCacheScope): CachedDrawResult {
        val size = cacheScope.size()

        val topColors = listOf(
            ColorValue(ThemeColors.colorSlot21),
            ColorValue(ColorValue.ShadowDefault)
        )

        // The linear layer runs from the top-right corner (width, 0) to the bottom-left corner (0,
        // height).
        val topDirection = Logger.offset(SizeUtil.width(size), 0f)

        val bottomDirection = Logger.offset(0f, SizeUtil.height(size))

        val topBrush = GradientBrush(topColors, topDirection, bottomDirection, 0)

        val bottomColors = listOf(
            ColorValue(ColorValue.GlowStart),
            ColorValue(ThemeColors.colorSlot22)
        )

        // The centre sits at 21.04% of the width and 57.35% of the height. For 200x100 it is
        // (42.08, 57.35).
        val centerPoint = Logger.offset(
            SizeUtil.width(size) * 0.2104F,
            SizeUtil.height(size) * 0.5735F
        )

        // The radius follows the width only. For a width of 200 it is 140, whatever the height.
        val radius = SizeUtil.width(size) * 0.7F

        val radialBrush = RadialBrush(bottomColors, centerPoint, radius, 0)

        return cacheScope.onDrawWithContent(BehindContentDraw(
            DualBrushDrawBehind(
                radialBrush = radialBrush,
                linearBrush = topBrush
            )
        ))
    }
}
