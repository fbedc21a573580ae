package app.draw.shadow

import drawing.DrawingScope
import graphics.FillBrush
import graphics.GradientBrush
import graphics.RadialBrush

/**
 * Layers two brushes over the full area, with the linear brush painted last.
 */
public class DualBrushDrawBehind(
    radialBrush: RadialBrush,
    linearBrush: GradientBrush
) : Function1<DrawingScope, Unit> {
    val radialBrush: FillBrush = radialBrush
    val linearBrush: FillBrush = linearBrush

    override fun invoke(drawBehind: DrawingScope) {
        // The radial brush goes down first, so the linear brush covers it wherever it is opaque.
        drawBehind.drawRect(radialBrush)
        drawBehind.drawRect(linearBrush)
    }
}
