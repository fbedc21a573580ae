/*
 * A span that draws text with a shader from shaderBrush and applies alpha to the paint. Until size
 * is set, updateDrawState applies only the alpha. After that it builds a shader for the current
 * size and reuses it while the size stays the same.
 */
package app.text

import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ShaderBrush
import kotlin.math.roundToInt

class ShaderSpan(
    private val shaderBrush: ShaderBrush,
    private val alpha: Float
) : CharacterStyle(), UpdateAppearance {

    var size = Size.Unspecified

    private var shaderCache: Pair<Size, Shader>? = null

    override fun updateDrawState(textPaint: TextPaint) {
        // A NaN alpha leaves the paint's alpha unchanged; otherwise, for example, 0.5 becomes 128.
        if (!alpha.isNaN()) {
            textPaint.alpha = (alpha.coerceIn(0f, 1f) * 255).roundToInt()
        }
        val size = size
        if (size == Size.Unspecified) {
            return
        }
        val last = shaderCache
        val shader: Shader
        // Reuses the cached shader while size is unchanged; otherwise asks shaderBrush.createShader for one.
        if (last != null && last.first == size) {
            shader = last.second
        } else {
            shader = shaderBrush.createShader(size)
        }

        textPaint.shader = shader
        shaderCache = Pair(size, shader)
    }
}
