package app.draw.shadow

import drawing.DrawingScope
import graphics.FillBrush
import graphics.GradientBrush

/**
 * Paints the reversed-colour gradient over the full area, behind the content.
 */
public class GradientShadowDrawBehind(
    brush: GradientBrush
) : Function1<DrawingScope, Unit> {
    val brush: FillBrush = brush

    override fun invoke(drawBehind: DrawingScope) {
        drawBehind.drawRect(brush)
    }
}
