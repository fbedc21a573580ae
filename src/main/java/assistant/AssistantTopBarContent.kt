/*
 * Adds trailing top-bar content: a CreditCardBadge followed by a 16f call, both only when
 * isPremium is not true.
 */
package assistant

import android.content.Context
import ui.gradient.CreditCardBadge

class AssistantTopBarContent(
    val isPremium: Boolean?,
    val titleRes: Int,
    val flags: Int,
    val context: Context,
    val onClick: () -> Unit
) : (a0.d2_2, n0.i, Int) -> Unit {
    override fun invoke(bar: a0.d2_2, actions: n0.i, changed: Int) {
        if ((changed and 0x51) != 16 || !actions.t()) {
            // The credits badge is only shown to non-premium users
            if (isPremium != true) {
                val onTapPremium: () -> Unit = CreditsClickAction(context, onClick)
                // Example: flags 128 gives 128 shr 6 = 2, and 2 and 0xE = 2.
                val showCreditsDescription: Int = flags shr 6 and 0xE
                CreditCardBadge(titleRes, onTapPremium, actions, showCreditsDescription)
                androidx.compose.foundation.layout.b_2.a(androidx.compose.foundation.layout.g_2.o(androidx.compose.ui.e_2.a_2.c, 16f), actions)
            }
            Unit
        } else {
            actions.v()
            Unit
        }
    }
}
