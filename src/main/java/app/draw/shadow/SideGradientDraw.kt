package app.draw.shadow

import app.theme3.ThemeColors
import drawcache.BehindContentDraw
import drawcache.CachedDrawResult
import drawcache.DrawCacheScope
import geometry.OffsetValues
import graphics.ColorValue
import graphics.GradientBrush
import app.ai.Color

/**
 * The colour pair depends on the enum's ordinal, so reordering Color's constants changes which
 * pair each one gets.
 */
public class SideGradientDraw(val side: Color) : Function1<DrawCacheScope, CachedDrawResult> {
    override fun invoke(cacheScope: DrawCacheScope): CachedDrawResult {
        // Each of the four styles picks its own pair of theme colours.
        val colors = when (side.ordinal) {
            0 -> listOf(
                ColorValue(ThemeColors.colorSlot15),
                ColorValue(ThemeColors.colorSlot16)
            )
            1 -> listOf(
                ColorValue(ThemeColors.colorSlot17),
                ColorValue(ThemeColors.colorSlot18)
            )
            2 -> listOf(
                ColorValue(ThemeColors.colorSlot19),
                ColorValue(ThemeColors.colorSlot20)
            )
            // Ordinal 3 shares its pair with multiColorGradient.
            3 -> listOf(
                ColorValue(ThemeColors.colorSlot13),
                ColorValue(ThemeColors.colorSlot14)
            )
            else -> throw NoWhenBranchMatchedException()
        }

        // The end points are fixed, so the gradient does not follow the measured size.
        return cacheScope.onDrawWithContent(BehindContentDraw(
            ShadowDrawBehind(
                brush = GradientBrush(
                    colors,
                    OffsetValues.Origin,
                    OffsetValues.FarCorner,
                    0
                )
            )
        ))
    }
}
