/*
 * Turns a ComplexColorCompat into a Compose brush: its shader if it has one, otherwise a solid
 * color, otherwise null.
 */
package app.vector

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.SolidColor
import androidx.core.content.res.ComplexColorCompat

fun ComplexColorCompat.toBrush(): Brush? {
    val shader = shader
    return when {
        // shader
        shader != null -> {
            ShaderBrush(shader)
        }
        // color
        color != 0 -> {
            // A color of 0, which is transparent black, counts as no color and gives null.
            SolidColor(Color(color))
        }
        // default
        else -> null
    }
}
