/*
 * Lambda-shaped wrapper that reads the float state only when invoked.
 */
package app.promo

import androidx.compose.runtime.State

class AlphaProvider(private val alphaState: State<Float>) : () -> Float {
    override fun invoke(): Float {
        return alphaState.value
    }
}
