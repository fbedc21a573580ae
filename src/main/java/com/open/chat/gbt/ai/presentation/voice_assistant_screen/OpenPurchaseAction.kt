/*
 * Starts the purchase activity from the held context via PurchaseActivity.newIntent with a fixed
 * second argument; unlike the premium click, nothing is logged.
 */
package com.open.chat.gbt.ai.presentation.voice_assistant_screen

import android.content.Context
import com.open.smart.ai.iap.ui.PurchaseActivity

class OpenPurchaseAction(
    val context: Context
) : () -> Unit {

    override fun invoke() {
        context.startActivity(
            PurchaseActivity.newIntent(
                context,
                "lim_free_mess_idc_voice"
            )
        )
    }
}
