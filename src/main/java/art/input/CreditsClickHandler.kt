/*
 * Click handler that logs the main_click_credits analytics event with no parameters, then runs
 * onClick.
 */
package art.input

import app.analytics.util.AnalyticsLogger
import android.content.Context

internal class CreditsClickHandler(
    private val context: Context,
    private val onClick: () -> Unit,
) : () -> Unit {

    override operator fun invoke() {
        AnalyticsLogger.logEvent(context, "main_click_credits", null)
        onClick()
    }
}
