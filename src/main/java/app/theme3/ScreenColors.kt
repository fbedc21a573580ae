package app.theme3

import app.ai.Color

/**
 * The off-white of icons in the assistant screen's top bar.
 */
val whiteAltColor = ThemeColors.colorSlot52

/**
 * The chat input bar's fill for each theme: the deep end of that theme's chat background
 * gradient (SideGradientDraw), so the bar sits in the theme's colour.
 */
fun chatInputBarColor(theme: Color): androidx.compose.ui.graphics.Color = when (theme) {
    Color.PINK, Color.TOKYO_BG -> ThemeColors.colorSlot16
    Color.BLUE, Color.WARM_BG -> ThemeColors.colorSlot18
    Color.BLACK, Color.DYNAMIC -> ThemeColors.colorSlot20
    Color.GREEN, Color.GEM -> ThemeColors.colorSlot14
}
