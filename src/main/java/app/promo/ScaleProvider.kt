package app.promo

import lottie.compose.retry.CreditsViewModel

/**
 * Reads the value on every call, so callers get the current scale.
 */
class ScaleProvider(private val scaleState: CreditsViewModel) : () -> Float {
    override fun invoke(): Float {
        return scaleState.value
    }
}
