/*
 * A span that copies a Compose DrawStyle onto the text paint at draw time. Fill sets the fill
 * style; Stroke sets the stroke style with its width, miter, join and cap.
 */
package app.text

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke

internal class StrokeStyleSpan(
    val style: DrawStyle,
) : CharacterStyle(), UpdateAppearance {

    override fun updateDrawState(textPaint: TextPaint?) {
        val drawStyle = style
        // A null paint is ignored, and any DrawStyle other than Fill or Stroke leaves the paint
        // unchanged.
        textPaint?.apply {
            when {
                drawStyle is Fill -> {
                    this.style = Paint.Style.FILL
                }
                drawStyle is Stroke -> {
                    this.style = Paint.Style.STROKE
                    strokeWidth = drawStyle.width
                    strokeMiter = drawStyle.miter
                    // join codes: 0 miter, 1 round, 2 bevel
                    strokeJoin = when (drawStyle.join) {
                        // Joins or caps outside the three known values fall back to miter and
                        // butt.
                        StrokeJoin.Bevel -> Paint.Join.BEVEL
                        StrokeJoin.Miter -> Paint.Join.MITER
                        StrokeJoin.Round -> Paint.Join.ROUND
                        else -> Paint.Join.MITER
                    }
                    // cap codes: 0 butt, 1 round, 2 square
                    strokeCap = when (drawStyle.cap) {
                        StrokeCap.Butt -> Paint.Cap.BUTT
                        StrokeCap.Round -> Paint.Cap.ROUND
                        StrokeCap.Square -> Paint.Cap.SQUARE
                        else -> Paint.Cap.BUTT
                    }
                    // Clears any path effect on the paint, so an effect set earlier, such as a
                    // dash, does not carry into this stroke.
                    pathEffect = null
                }
            }
        }
    }
}
