/*
 * Builds a card body around the get_now string: GradientDrawFactory.decorate wraps the base
 * modifier, and GradientModifiers.withGradient adds a three-color list and 1500. The result feeds
 * an outer node that holds a nested column, where the label sits between two 8f calls. Every step
 * goes through actions in a fixed sequence, and the card parameter is never read.
 * UpgradeCardContent repeats this sequence with its own string and column value.
 */
package app.promo

import app.analytics.util.AnalyticsLogger
import app.draw.gradient.GradientModifiers
import app.draw.shadow.GradientDrawFactory
import app.theme3.AppTypography

object GetNowCardContent : (a0.r_2, n0.i, Int) -> Unit {
    override fun invoke(card: a0.r_2, actions: n0.i, flags: Int) {
        // The else branch is taken only when (flags and 0x51) equals 16 and actions.t() is true.
        // For flags 16 the masked value is 16, so actions.t() decides; for flags 17 it is 17, so
        // the body runs without asking.
        if ((flags and 0x51) != 16 || !actions.t()) {
            val modifier = androidx.compose.ui.e_2.a_2.c
            val base: androidx.compose.ui.e_2 = GradientDrawFactory.decorate(modifier)
            // Gradient stops: edge, middle, edge
            val colors = arrayOfNulls<f1.u_2>(3)
            val edgeColor: Long = f1.u_2.g
            colors[0] = f1.u_2(edgeColor)
            val middleColor: Long = f1.u_2.b(f1.u_2.d, 0.9f)
            colors[1] = f1.u_2(middleColor)
            // Index 2 reuses edgeColor, so the stops are symmetric around the middle value built
            // from f1.u_2.d and 0.9f.
            colors[2] = f1.u_2(edgeColor)
            val gradient: androidx.compose.ui.e_2 = GradientModifiers.withGradient(base, AnalyticsLogger.listOf(colors), 1500)

            // Outer container node
            val boxPolicy = androidx.appcompat.widget.l_2.f(actions, 733328855, a1.a_2.a_3.e, false, actions, -1323940314)
            val boxKey: Int = actions.B()
            val boxLocals = actions.y()
            val constructor = u1.g_2.a_2.b_4
            val boxContent: v0.a_2 = s1.s_2.a(gradient)
            if (actions.u() !is n0.d_2) ae.a_2.j0()
            actions.s()
            if (actions.l()) actions.f(constructor) else actions.z()
            val setMeasurePolicy = u1.g_2.a_2.f_4
            k6.o_2.Y(actions, boxPolicy, setMeasurePolicy)
            val setLocals = u1.g_2.a_2.e_4
            k6.o_2.Y(actions, boxLocals, setLocals)
            val setKey = u1.g_2.a_2.i_3
            // boxKey was read from actions.B() before the node was started;
            // androidx.activity.g_2.g runs when actions.l() is true or actions.g() no longer
            // matches it.
            if (actions.l() || actions.g() != boxKey) {
                androidx.activity.g_2.g(boxKey, actions, boxKey, setKey)
            }
            a0.p0_2.k(0, boxContent, n0.j2_2(actions), actions, 2058660585)

            // Padded column holding the label
            val columnModifier = androidx.compose.foundation.layout.e_2.h(modifier, 12f, 0.0f, 2)
            actions.e(-483455358)
            val columnPolicy = a0.p_2.a(a0.d_2.c, a1.a_2.a_3.l, actions)
            actions.e(-1323940314)
            val columnKey: Int = actions.B()
            val columnLocals = actions.y()
            val columnContent: v0.a_2 = s1.s_2.a(columnModifier)
            if (actions.u() !is n0.d_2) ae.a_2.j0()
            actions.s()
            if (actions.l()) actions.f(constructor) else actions.z()
            // The outer node sets its policy and locals with two separate k6.o_2.Y calls, but the
            // column passes both through one d0_2.g call, and a true result from that call also
            // triggers the key update.
            if (androidx.compose.material3.d0_2.g(actions, columnPolicy, setMeasurePolicy, actions, columnLocals, setLocals) || actions.g() != columnKey) {
                androidx.activity.g_2.g(columnKey, actions, columnKey, setKey)
            }
            a0.p0_2.k(0, columnContent, n0.j2_2(actions), actions, 2058660585)
            val spacing = 8f
            androidx.compose.foundation.layout.b_2.a(androidx.compose.foundation.layout.g_2.h(modifier, spacing), actions)
            androidx.compose.material3.g4_2.b(ud.a_2.C(com.open.smart.ai.chatbot.R.string.get_now, actions), null, 0L, 0L, null, null, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, AppTypography.labelMedium, actions, 0, 1572864, 65534)
            androidx.compose.foundation.layout.b_2.a(androidx.compose.foundation.layout.g_2.h(modifier, spacing), actions)
            actions.E()
            actions.F()
            actions.E()
            actions.E()
            actions.E()
            actions.F()
            actions.E()
            actions.E()
            Unit
        } else {
            actions.v()
            Unit
        }
    }
}
