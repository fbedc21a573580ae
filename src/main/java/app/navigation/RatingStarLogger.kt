/*
 * Logs each star tap in the exit rating dialog as an analytics event whose "number_star" parameter
 * holds the rating as text.
 */
package app.navigation

import android.content.Context
import app.analytics.util.AnalyticsLogger

class RatingStarLogger(private val context: Context) : (Int) -> Unit {
    override fun invoke(rating: Int) {
        AnalyticsLogger.logEvent(
            context,
            "dialog_exit_rate_click_star",
            hashMapOf("number_star" to rating.toString())
        )
    }
}
