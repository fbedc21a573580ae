/*
 * Returns the Lottie animation state's current value on each call, read at call time.
 */
package art.input

import com.airbnb.lottie.compose.LottieAnimationState

private class AlphaGetter(

        private val alphaState: LottieAnimationState

) : () -> Float {

    override operator fun invoke(): Float = alphaState.value

}
