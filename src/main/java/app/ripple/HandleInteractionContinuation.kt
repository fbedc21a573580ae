package app.ripple

import androidx.compose.animation.core.AnimationSpec

/**
 * Animates [StateLayer.animatedAlpha] back to `0f` with [animationSpec].
 */
internal suspend fun handleInteractionContinuation(
    stateLayer: StateLayer,
    animationSpec: AnimationSpec<Float>
) {
    // Suspends until alpha reaches 0f with the given spec.
    stateLayer.animatedAlpha.animateTo(0f, animationSpec = animationSpec)
}
