package app.promo

import lottie.compose.retry.CreditsViewModel

/**
 * Reads the value on every call, so callers get the current alpha.
 */
class AlphaProvider(private val alphaState: CreditsViewModel) : () -> Float {
    override fun invoke(): Float {
        return alphaState.value
    }
}
