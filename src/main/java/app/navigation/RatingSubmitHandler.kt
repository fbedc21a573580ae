/*
 * Handles submitting the exit rating dialog. It logs the chosen star count, updates the ad
 * preferences through the callback, and then either thanks the user or closes the activity.
 */
package app.navigation

import android.app.Activity
import android.content.Context
import android.widget.Toast
import app.analytics.util.AnalyticsLogger
import app.presentation.settings.SharedState
import com.open.chat.gbt.ai.MainActivity
import com.open.chat.gbt.ai.domain.model.AdsPreferences
import com.open.smart.ai.chatbot.R

class RatingSubmitHandler(
    private val context: Context,
    private val onPreferencesChanged: (AdsPreferences) -> Unit,
    private val sharedState: SharedState
) : (Int) -> Unit {
    override fun invoke(rating: Int) {
        AnalyticsLogger.logEvent(
            context,
            "dialog_exit_rate_click_rate",
            hashMapOf("number_star" to rating.toString())
        )
        // Passes a copy of the current preferences with the first constructor parameter set to
        // true and all other fields unchanged.
        onPreferencesChanged(
            sharedState.adsPrefs.copy(true)
        )
        // A rating of 3 or less shows a thank-you toast and keeps the app open, while 4 or 5
        // finishes the activity. The context must be a MainActivity for the toast branch and an
        // Activity for the finish branch, otherwise the cast throws.
        if (rating <= 3) {
            Toast.makeText(
                context,
                (context as MainActivity).resources.getString(
                    R.string.thank_you_feedback_toast
                ),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            (context as Activity).finish()
        }
    }
}
