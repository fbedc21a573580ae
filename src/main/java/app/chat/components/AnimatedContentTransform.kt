/*
 * Builds the transition for an AnimatedContent keyed by an integer: incoming content slides
 * horizontally and fades in while outgoing content slides and fades out. The slide offset
 * functions are chosen by whether the target number is greater than the initial one.
 */
package app.chat.components

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith

internal object AnimatedContentTransform :
    (AnimatedContentTransitionScope<Int>) -> ContentTransform {
    override fun invoke(p1: AnimatedContentTransitionScope<Int>): ContentTransform {
        val anim = p1
        return (if (anim.targetState > anim.initialState) {
            slideInHorizontally(initialOffsetX = IntNegator) + fadeIn() togetherWith slideOutHorizontally(
                targetOffsetX = IntNegatorAlt
            ) + fadeOut()
        } else {
            // Equal or lower targets use full-width offsets, so new content enters from the right
            // edge and old content leaves toward it.
            slideInHorizontally(initialOffsetX = NumberToIntMapperFirst) + fadeIn() togetherWith slideOutHorizontally(
                targetOffsetX = NumberToIntMapperSecond
            ) + fadeOut()
        })
    }
}
