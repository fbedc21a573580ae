/*
 * Draw lambda that fills the whole draw area with the theme's rounded background colour.
 */
package com.open.chat.gbt.ai.presentation.voice_lang_select_bottom_sheet

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.theme3.ThemeColors

/**
 * The corner radius is in pixels, not dp.
 */
val DrawBehindRoundedRect: DrawScope.() -> Unit = {
    drawRoundRect(
        ThemeColors.roundedBackground,
        cornerRadius = CornerRadius(8f, 8f)
    )

}
