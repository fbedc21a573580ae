/*
 * Modifier entry points that attach the theme gradient blocks through drawWithCache, so each brush
 * is built once per size rather than on every frame.
 */
package app.draw.shadow

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import app.theme3.ThemeColors

public fun Modifier.gradientStart(): Modifier {
    return this.drawWithCache(FirstGradientDraw)
}

public fun Modifier.gradientEnd(): Modifier {
    return this.drawWithCache(SecondGradientDraw)
}

/**
 * Uses the same colour slot pair as ordinal 3 in SideGradientDraw.
 */
public fun Modifier.multiColorGradient(): Modifier {
    val colors = listOf(
        ThemeColors.colorSlot13,
        ThemeColors.colorSlot14
    )
    return this.drawWithCache(ColorListGradientDraw(colors))
}
