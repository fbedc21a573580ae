package app.ui.loading

import androidx.compose.animation.core.KeyframesSpec.KeyframesSpecConfig
import androidx.compose.animation.core.LinearEasing

// Lifts a dot by offset and drops it back, starting after startDelay
internal class DotFadeKeyframesAlt(val startDelay: Int) : (KeyframesSpecConfig<Float>) -> Unit {
    private val offset = 6f

    override fun invoke(builder: KeyframesSpecConfig<Float>) {
        builder.apply {
            durationMillis = 700
            // Same timing as DotFadeKeyframes: with startDelay 0, the dot rises to 6 by 200, lands
            // by 300, and rests until 700, so the last dot (startDelay 400) also lands within
            // the cycle.
            0f at startDelay using LinearEasing
            offset at startDelay + 200 using LinearEasing
            0f at startDelay + 300
        }
    }
}
