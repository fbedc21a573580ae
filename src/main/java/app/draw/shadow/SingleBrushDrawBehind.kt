package app.draw.shadow

import drawing.DrawingScope
import graphics.FillBrush
import graphics.GradientBrush

/**
 * Fills the whole draw area with one brush, behind the content.
 */
public class SingleBrushDrawBehind(
    brush: GradientBrush
) : Function1<DrawingScope, Unit> {
    val brush: FillBrush = brush

    /**
     * Draws the full-size rect on every pass; no clipping or shape is applied.
     */
    override fun invoke(drawBehind: DrawingScope) {
        drawBehind.drawRect(brush)
    }
}
