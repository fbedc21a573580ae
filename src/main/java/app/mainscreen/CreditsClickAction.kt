/*
 * Logs main_click_credits analytics, then runs the wrapped onClick, usable wherever a () -> Unit
 * is expected.
 */
package app.mainscreen

import android.content.Context

import app.analytics.util.AnalyticsLogger

class CreditsClickAction(
    val context: Context,
    val onClick: () -> Unit
): () -> Unit {
    override operator fun invoke() {
        AnalyticsLogger.logEvent(context, "main_click_credits", null)
        onClick()
    }
}
