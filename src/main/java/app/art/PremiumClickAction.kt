/*
 * A click callback that logs the premium analytics event first. It then starts the purchase
 * activity, using the stored context and a fixed source tag to build the intent.
 */
package app.art

import android.content.Context
import app.analytics.util.AnalyticsLogger
import com.open.smart.ai.iap.ui.PurchaseActivity

class PremiumClickAction(val context: Context) : Function0<Unit> {
    override fun invoke() {
        AnalyticsLogger.logEvent(this.context, "main_click_premium", null)
        val context = this.context
        context.startActivity(
            PurchaseActivity.newIntent(
                this.context,
                "main_card"
            )
        )
    }
}
