/*
 * Logs the account-click analytics event with no parameters, then runs the supplied account
 * callback.
 */
package app.art

import android.content.Context
import app.analytics.util.AnalyticsLogger

internal class AccountClickAction(
    private val context: Context,
    private val onAccountClick: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        AnalyticsLogger.logEvent(context, "main_click_account", null)
        onAccountClick()
    }
}
