package app.draw.shadow

import drawing.DrawingScope
import graphics.FillBrush
import graphics.GradientBrush

/**
 * Fills the full area with the per-side gradient chosen by SideGradientDraw.
 */
public class ShadowDrawBehind(
    brush: GradientBrush
) : Function1<DrawingScope, Unit> {
    val brush: FillBrush = brush

    override fun invoke(drawBehind: DrawingScope) {
        drawBehind.drawRect(brush)
    }
}
