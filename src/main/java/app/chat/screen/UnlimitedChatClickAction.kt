/*
 * Handles a click on the chat error row. For error code "400" it calls onSuccess; for any other
 * code it logs an analytics event and opens the purchase screen. The state is captured at
 * construction, so the check uses the error held then.
 */
package app.chat.screen

import android.content.Context
import app.analytics.util.AnalyticsLogger
import com.open.smart.ai.iap.ui.PurchaseActivity

class UnlimitedChatClickAction(
    private val state: ChatBySessionScreenState,
    private val onSuccess: () -> Unit,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        if (state.error == "400") {
            onSuccess()
        } else {
            AnalyticsLogger.logEvent(context, "chat_click_get_unlimited_chat", null)
            context.startActivity(
                PurchaseActivity.newIntent(context, "")
            )
        }
    }
}
