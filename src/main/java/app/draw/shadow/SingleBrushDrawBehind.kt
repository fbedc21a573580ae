/*
 * Fills the whole draw area with one brush; FirstGradientDraw passes it its theme gradient.
 */
package app.draw.shadow

import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.Brush

public class SingleBrushDrawBehind(
    brush: Brush
) : Function1<DrawScope, Unit> {
    val brush: Brush = brush

    override fun invoke(drawBehind: DrawScope) {
        drawBehind.drawRect(brush)
    }
}
