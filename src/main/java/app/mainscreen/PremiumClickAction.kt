/*
 * Logs main_click_premium analytics, then starts PurchaseActivity with the intent built for
 * main_card.
 */
package app.mainscreen

import android.content.Context

import app.analytics.util.AnalyticsLogger

import com.open.smart.ai.iap.ui.PurchaseActivity

class PremiumClickAction(
    val context: Context,
): () -> Unit {
    override operator fun invoke() {
        AnalyticsLogger.logEvent(context, "main_click_premium", null)
        context.startActivity(PurchaseActivity.newIntent(context, "main_card"))
    }
}
