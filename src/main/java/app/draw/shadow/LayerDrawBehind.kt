/*
 * Fills the whole draw area with one brush; SecondGradientDraw passes it the gradient built for
 * the current size.
 */
package app.draw.shadow

import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.Brush

public class LayerDrawBehind(
    brush: Brush
) : Function1<DrawScope, Unit> {
    val brush: Brush = brush

    override fun invoke(drawBehind: DrawScope) {
        drawBehind.drawRect(brush)
    }
}
