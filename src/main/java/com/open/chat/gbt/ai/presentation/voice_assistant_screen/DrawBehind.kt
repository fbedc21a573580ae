package com.open.chat.gbt.ai.presentation.voice_assistant_screen

import androidx.compose.ui.graphics.drawscope.DrawScope
import app.theme3.ThemeColors

/**
 * Draw callback that hands the brush and ThemeColors.behindColor to Z.
 */
private class DrawBehind(
    private val brush: f1.i0_2,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        drawScope.Z(brush, ThemeColors.behindColor, h1.g_2.d)
    }
}
