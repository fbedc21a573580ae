/*
 * Builds the enter and exit animation for an AnimatedContent keyed on a Boolean, choosing the
 * slide direction from the new target value and pairing each slide with a fade.
 */
package app.language

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith

object ContentTransformFactory : (AnimatedContentTransitionScope<Boolean>) -> ContentTransform {
    override fun invoke(scope: AnimatedContentTransitionScope<Boolean>): ContentTransform {
        // Infix togetherWith binds looser than +, so this pairs slide-in plus fade-in with
        // slide-out plus fade-out; offsets receive the full width, so a 40 px item enters from x =
        // -40.
        val slideForward =
            slideInHorizontally(
                initialOffsetX = NegateIntConverter
            ) + fadeIn() togetherWith
                slideOutHorizontally(
                    targetOffsetX = NegateIntSpec
                ) + fadeOut()

        val slideBackward =
            slideInHorizontally(
                initialOffsetX = IntConverter
            ) + fadeIn() togetherWith
                slideOutHorizontally(
                    targetOffsetX = IntSpec
                ) + fadeOut()

        // True takes the negated offsets and false the plain ones; clip = false keeps content
        // unclipped while the size animates.
        return if (scope.targetState) {
            slideForward
        } else {
            slideBackward
        }.let { scope.run { it.using(SizeTransform(clip = false)) } }
    }
}
