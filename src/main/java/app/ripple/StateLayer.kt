package app.ripple

import n0.b3_2
import n0.d1_2
import v.Animatable
import z.Interaction

internal class StateLayer(val bounded: Boolean, interactions: d1_2) {
    /**
     * Same object passed in, exposed through its b3_2<RippleAlpha> type.
     */
    val interactions: b3_2<RippleAlpha> = interactions

    /**
     * Alpha of the state layer, starting at `0f`.
     */
    val animatedAlpha = Animatable(0f)

    val pendingInteractions = ArrayList<Interaction>()

    var currentInteraction: Interaction? = null
}
