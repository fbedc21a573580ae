/*
 * Starts PurchaseActivity with chat_screen, then logs chat_click_get_free_mess with no parameters.
 */
package app.chat.screen

import app.analytics.util.AnalyticsLogger
import android.content.Context
import com.open.smart.ai.iap.ui.PurchaseActivity

class OpenPurchaseChatAction(private val context: Context) : () -> Unit {
    override fun invoke() {
        context.startActivity(PurchaseActivity.newIntent(context, "chat_screen"))
        // Logged only after startActivity returns without throwing.
        AnalyticsLogger.logEvent(context, "chat_click_get_free_mess", null)
    }
}
