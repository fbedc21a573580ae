/*
 * Fills the whole draw area behind the content with one brush; ColorListGradientDraw supplies a
 * gradient that is already sized to that area.
 */
package app.draw.shadow

import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.Brush

public class ColorStopDrawBehind(
    brush: Brush
) : Function1<DrawScope, Unit> {
    val brush: Brush = brush

    override fun invoke(drawBehind: DrawScope) {
        drawBehind.drawRect(brush)
    }
}
