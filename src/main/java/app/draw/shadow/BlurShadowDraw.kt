package app.draw.shadow

import android.graphics.BlurMaskFilter
import colorutil.toArgb
import drawing.DrawingScope
import geometry.SizeUtil
import graphics.PaintFactory
import units.DpValue

/**
 * Draws a filled round rect behind the content, blurred when blurRadius is non-zero.
 */
public class BlurShadowDraw(
    val offsetX: Float,
    val offsetY: Float,
    val size: Float,
    val blurRadius: Float,
    val color: Long,
    val cornerRadius: Float
) : Function1<DrawingScope, Unit> {
    override fun invoke(drawBehind: DrawingScope) {
        val canvas = drawBehind.drawContext().canvas()
        // A new paint is made on every draw, so the mask filter and colour never carry over
        // between calls.
        val paint = PaintFactory.create()
        // offsetX widens the rect on every side; offsetY and size shift its left and top edges.
        val offsetPx = drawBehind.toPx(offsetX)
        val origin = 0.0F - offsetPx
        val left = drawBehind.toPx(offsetY) + origin
        // With offsetX 0, a size of 4 at density 2 moves the top edge down by 8px.
        val top = drawBehind.toPx(size) + origin
        val right = SizeUtil.width(drawBehind.size()) + offsetPx
        val bottom = offsetPx + SizeUtil.height(drawBehind.size())

        val frameworkPaint = paint.nativePaint
        // A zero radius skips the mask filter, which leaves the rect with a hard edge.
        if (!DpValue.areEqual(blurRadius, 0f)) {
            frameworkPaint.maskFilter = BlurMaskFilter(
                drawBehind.toPx(blurRadius),
                BlurMaskFilter.Blur.NORMAL
            )
        }
        frameworkPaint.color = color.toArgb()

        canvas.drawRoundRect(
            left = left,
            top = top,
            right = right,
            bottom = bottom,
            radiusX = drawBehind.toPx(cornerRadius),
            radiusY = drawBehind.toPx(cornerRadius),
            paint = paint
        )
    }
}
