/*
 * Handles the history view-all click: cancels the ad banner, logs main_click_history_viewall, then
 * navigates to session_history with options built by NavigateSingleTopLambda.
 */
package app.mainscreen

import android.content.Context

import androidx.navigation.NavController
import androidx.navigation.navOptions

import app.ads4.AdManager
import app.analytics.util.AnalyticsLogger
import app.navigation.NavigateSingleTopLambda

class HistoryViewAllClickAction(
    val context: Context,
    val navController: NavController
): () -> Unit {
    override operator fun invoke() {
        // Creates the shared AdManager on first use so the !! below has an instance.
        if (AdManager.instance == null) {
            AdManager.instance = AdManager(context)
        }
        AdManager.instance!!.cancelBanner()
        AnalyticsLogger.logEvent(context, "main_click_history_viewall", null)
        navController.navigate("session_history", navOptions(NavigateSingleTopLambda(navController)))
    }
}
