package app.draw.shadow

import drawing.DrawingScope
import graphics.FillBrush
import graphics.GradientBrush

/**
 * Fills the full area with the brush from SecondGradientDraw.
 */
public class LayerDrawBehind(
    brush: GradientBrush
) : Function1<DrawingScope, Unit> {
    val brush: FillBrush = brush

    override fun invoke(drawBehind: DrawingScope) {
        drawBehind.drawRect(brush)
    }
}
