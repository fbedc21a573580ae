/*
 * Wraps a fixed path as a DrawScope callback, so the same shape can be given wherever a draw
 * lambda is expected and is painted again in full on each call.
 */
package com.open.chat.gbt.ai.presentation.voice_assistant_screen

import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import app.theme3.ThemeColors

/**
 * Draw callback that fills the path with ThemeColors.behindColor.
 */
private class DrawBehind(
    private val brush: Path,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        drawScope.drawPath(brush, ThemeColors.behindColor, style = Fill)
    }
}
