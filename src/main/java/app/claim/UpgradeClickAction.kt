/*
 * Click handler that logs an upgrade analytics event and then starts PurchaseActivity, passing the
 * string "daily_reward_dlg" to its newIntent.
 */
package app.claim

import android.content.Context
import app.analytics.util.AnalyticsLogger
import com.open.smart.ai.iap.ui.PurchaseActivity

internal class UpgradeClickAction(
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        AnalyticsLogger.logEvent(context, "dialog_credit_click_upgrade", null)
        context.startActivity(PurchaseActivity.newIntent(context, "daily_reward_dlg"))
    }
}
