/*
 * Fills the draw area with two brushes in turn, as the draw step of ShadowLayersDraw.
 */
package app.draw.shadow

import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.Brush

public class DualBrushDrawBehind(
    radialBrush: Brush,
    linearBrush: Brush
) : Function1<DrawScope, Unit> {
    val radialBrush: Brush = radialBrush
    val linearBrush: Brush = linearBrush

    override fun invoke(drawBehind: DrawScope) {
        // Order matters: the linear layer is painted over the radial one and covers it wherever it
        // is opaque.
        drawBehind.drawRect(radialBrush)
        drawBehind.drawRect(linearBrush)
    }
}
