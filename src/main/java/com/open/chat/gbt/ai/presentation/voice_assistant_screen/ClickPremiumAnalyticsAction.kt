/*
 * Logs the premium-click analytics event, then opens the purchase activity from the held context
 * using PurchaseActivity.newIntent with a fixed second argument.
 */
package com.open.chat.gbt.ai.presentation.voice_assistant_screen

import app.analytics.util.AnalyticsLogger
import android.content.Context
import com.open.smart.ai.iap.ui.PurchaseActivity

class ClickPremiumAnalyticsAction(
    val context: Context
) : () -> Unit {

    override fun invoke() {
        AnalyticsLogger.logEvent(context, "main_click_premium", null)
        context.startActivity(
            PurchaseActivity.newIntent(
                context,
                "main_card"
            )
        )
    }

}
