/*
 * A click callback that logs the credits analytics event first and then runs the given handler.
 */
package app.art

import android.content.Context
import app.analytics.util.AnalyticsLogger

class CreditsClickAction(
    val context: Context,
    val onCreditsClick: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        AnalyticsLogger.logEvent(this.context, "main_click_credits", null)
        this.onCreditsClick()
    }
}
