/*
 * Plays the dot keyframes for start delays of 0, 200 and 400 ms. It checks that each dot reads 6
 * at 200 ms past its delay and is back at 0 at the animation's end.
 */
package app.ui.loading

import androidx.compose.animation.core.TargetBasedAnimation
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.keyframes
import org.junit.Assert.assertEquals
import org.junit.Test

class DotFadeKeyframesTest {
    /** Each of LoadingDots' staggered dots peaks and is down again when its cycle repeats. */
    @Test
    fun everyDotRisesAndLandsWithinOneCycle() {
        for (startDelay in listOf(0, 200, 400)) {
            val dot = TargetBasedAnimation(keyframes(DotFadeKeyframes(startDelay)), Float.VectorConverter, 0f, 0f)
            // Time is given in nanoseconds: for a 200 ms delay the peak is read at 400 ms, that is
            // 400,000,000 ns.
            assertEquals(6f, dot.getValueFromNanos((startDelay + 200) * 1_000_000L), 0.01f)
            assertEquals(0f, dot.getValueFromNanos(dot.durationNanos), 0.01f)
        }
    }
}
