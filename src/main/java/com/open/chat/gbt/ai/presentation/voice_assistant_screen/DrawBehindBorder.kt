/*
 * Paints the held path solid black on the given DrawScope, using Fill so the whole area of the
 * path is covered rather than its outline.
 */
package com.open.chat.gbt.ai.presentation.voice_assistant_screen

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill

class DrawBehindBorder(
    val borderPath: Path
) : (DrawScope) -> Unit {
    override fun invoke(draw: DrawScope) {
        draw.drawPath(
            path = borderPath,
            color = Color.Black,
            style = Fill
        )
    }
}
