/*
 * Draws a filled rounded rectangle behind a node's content: each draw pass converts the Dp fields
 * to pixels with the scope's density, sets the colour and an optional blur on the framework paint,
 * and draws on the raw canvas around the node's current bounds.
 */
package app.draw.shadow

import android.graphics.BlurMaskFilter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

public class BlurShadowDraw(
    val offsetX: Dp,
    val offsetY: Dp,
    val size: Dp,
    val blurRadius: Dp,
    val color: Color,
    val cornerRadius: Dp
) : Function1<DrawScope, Unit> {
    override fun invoke(drawBehind: DrawScope) {
        val canvas = drawBehind.drawContext.canvas
        val paint = Paint()
        // offsetX widens the rect on every side; offsetY and size shift its left and top edges.
        val offsetPx = with(drawBehind) { offsetX.toPx() }
        // Example at density 2 with offsetX 2.dp, offsetY 3.dp and size 1.dp on a 100×50 px node:
        // origin is −4, left 2, top −2, right 104 and bottom 54.
        val origin = 0.0F - offsetPx
        val left = with(drawBehind) { offsetY.toPx() } + origin
        val top = with(drawBehind) { this@BlurShadowDraw.size.toPx() } + origin
        val right = drawBehind.size.width + offsetPx
        val bottom = offsetPx + drawBehind.size.height

        val frameworkPaint = paint.asFrameworkPaint()
        // A zero radius leaves the mask filter unset, so the rect keeps hard edges.
        if (blurRadius != 0.dp) {
            frameworkPaint.maskFilter = BlurMaskFilter(
                with(drawBehind) { blurRadius.toPx() },
                BlurMaskFilter.Blur.NORMAL
            )
        }
        frameworkPaint.color = color.toArgb()

        canvas.drawRoundRect(
            left = left,
            top = top,
            right = right,
            bottom = bottom,
            radiusX = with(drawBehind) { cornerRadius.toPx() },
            radiusY = with(drawBehind) { cornerRadius.toPx() },
            paint = paint
        )
    }
}
