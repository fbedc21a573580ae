/*
 * Lambda-shaped wrapper that reads the scale state only when invoked.
 */
package app.promo

import androidx.compose.runtime.State

class ScaleProvider(private val scaleState: State<Float>) : () -> Float {
    override fun invoke(): Float {
        return scaleState.value
    }
}
