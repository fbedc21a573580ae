package app.ripple

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal class StateLayer(val bounded: Boolean, interactions: MutableState<RippleAlpha>) {
    /**
     * Same object passed in, exposed through its State<RippleAlpha> type.
     */
    val interactions: State<RippleAlpha> = interactions

    /**
     * Alpha of the state layer, starting at `0f`.
     */
    val animatedAlpha = Animatable(0f)

    val pendingInteractions = ArrayList<Interaction>()

    var currentInteraction: Interaction? = null
}
