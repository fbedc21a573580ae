package app.mainscreen

import android.app.Activity
import android.content.Context

import androidx.navigation.NavController

import app.ads4.AdManager
import app.analytics.util.AnalyticsLogger
import app.chat2.SessionInfo
import app.runnables.TaskRunner
import app.ads2.AdsLoader

class HistoryItemClickAction(
    val context: Context,
    val navController: NavController
): (SessionInfo) -> Unit {
    /**
     * Creates the shared AdManager on first use and cancels its banner before opening the session.
     */
    override operator fun invoke(session: SessionInfo) {
        if (AdManager.instance == null) {
            AdManager.instance = AdManager(context)
        }
        AdManager.instance!!.cancelBanner()
        AnalyticsLogger.logEvent(context, "main_click_history_item", null)
        // context must be an Activity, or the cast throws. The session goes to the task runner with
        // kind 18.
        AdsLoader.showInterstitial(
            context as Activity, "full_history_click",
            TaskRunner(18, session, navController)
        )
    }
}
