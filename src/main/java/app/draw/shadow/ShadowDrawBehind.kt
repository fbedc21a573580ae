/*
 * Fills the whole draw area with one brush; SideGradientDraw passes it the theme gradient picked
 * for the given style.
 */
package app.draw.shadow

import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.Brush

public class ShadowDrawBehind(
    brush: Brush
) : Function1<DrawScope, Unit> {
    val brush: Brush = brush

    override fun invoke(drawBehind: DrawScope) {
        drawBehind.drawRect(brush)
    }
}
