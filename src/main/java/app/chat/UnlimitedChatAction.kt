/*
 * Click handler that takes one of two paths depending on the error string in the captured
 * ChatScreenState: calling onSuccess, or logging a click event and starting the purchase screen.
 */
package app.chat

import android.content.Context
import app.analytics.util.AnalyticsLogger
import com.open.smart.ai.iap.ui.PurchaseActivity

internal class UnlimitedChatAction(
    private val uiState: ChatScreenState,
    private val onSuccess: () -> Unit,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        // The error is compared as a string, so "400" calls onSuccess while null or "500" takes
        // the purchase branch.
        if (uiState.error == "400") {
            onSuccess()
        } else {
            AnalyticsLogger.logEvent(context, "chat_click_get_unlimited_chat", null)
            context.startActivity(
                PurchaseActivity.newIntent(
                    context,
                    "",
                )
            )
        }
    }
}
