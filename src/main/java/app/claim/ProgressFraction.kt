/*
 * Adapts a Lottie animation state into a Float supplier returning its current progress.
 */
package app.claim

import com.airbnb.lottie.compose.LottieAnimationState

internal class ProgressFraction(private val imageAlpha: LottieAnimationState) : kotlin.jvm.functions.Function0<Float> {
    override fun invoke() = imageAlpha.value.toFloat()
}
