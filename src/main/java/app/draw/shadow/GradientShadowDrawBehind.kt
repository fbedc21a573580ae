/*
 * Fills the whole draw area with one brush; ReverseGradientDraw passes it a gradient sized to that
 * area.
 */
package app.draw.shadow

import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.Brush

public class GradientShadowDrawBehind(
    brush: Brush
) : Function1<DrawScope, Unit> {
    val brush: Brush = brush

    override fun invoke(drawBehind: DrawScope) {
        drawBehind.drawRect(brush)
    }
}
