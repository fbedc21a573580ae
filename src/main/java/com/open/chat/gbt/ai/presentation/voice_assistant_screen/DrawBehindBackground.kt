/*
 * Fills the held path with the theme's background fill colour on whatever DrawScope it is invoked
 * with, in that scope's coordinates without scaling.
 */
package com.open.chat.gbt.ai.presentation.voice_assistant_screen

import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import app.theme3.ThemeColors

class DrawBehindBackground(
    val backgroundPath: Path
) : (DrawScope) -> Unit {
    override fun invoke(background: DrawScope) {
        background.drawPath(
            path = backgroundPath,
            color = ThemeColors.backgroundFillColor,
            style = Fill
        )
    }
}
