/*
 * Fills a node with a diagonal two-colour theme gradient chosen by the ordinal of the given side
 * value. Modifier.sideGradientDraw wraps it in drawWithCache, so the brush is rebuilt only when
 * the size changes.
 */
package app.draw.shadow

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.TileMode
import app.theme3.ThemeColors
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import app.ai.Color

/**
 * side is read only through its ordinal, so reordering its constants changes which colours each
 * style gets.
 */
public class SideGradientDraw(val side: Color) : Function1<CacheDrawScope, DrawResult> {
    override fun invoke(cacheScope: CacheDrawScope): DrawResult {
        // Each of the four styles picks its own pair of theme colours.
        val colors = when (side.ordinal) {
            0 -> listOf(
                ThemeColors.colorSlot15,
                ThemeColors.colorSlot16
            )
            1 -> listOf(
                ThemeColors.colorSlot17,
                ThemeColors.colorSlot18
            )
            2 -> listOf(
                ThemeColors.colorSlot19,
                ThemeColors.colorSlot20
            )
            // Ordinal 3 shares slots 13 and 14 with multiColorGradient; any ordinal above 3
            // reaches the else branch and throws at draw time.
            3 -> listOf(
                ThemeColors.colorSlot13,
                ThemeColors.colorSlot14
            )
            else -> throw NoWhenBranchMatchedException()
        }

        // Going from Offset.Zero to Offset.Infinite spans top-left to bottom-right of whatever
        // size is drawn.
        return cacheScope.onDrawBehind((
            ShadowDrawBehind(
                brush = Brush.linearGradient(
                    colors,
                    Offset.Zero,
                    Offset.Infinite,
                    TileMode.Clamp
                )
            )
        ))
    }
}

/**
 * The chat screens' background: the gradient pair of the current theme.
 */
public fun Modifier.sideGradientDraw(currentTheme: Color): Modifier =
    this.drawWithCache(SideGradientDraw(currentTheme))
