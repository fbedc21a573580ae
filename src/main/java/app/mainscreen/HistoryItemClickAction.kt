package app.mainscreen

import android.app.Activity
import android.content.Context

import androidx.navigation.NavController

import app.ads4.AdManager
import app.analytics.util.AnalyticsLogger
import app.chat2.SessionInfo
import app.core.ActionDispatcher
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
        // context must be an Activity, or the cast throws. The session goes to the dispatcher with
        // code 28.
        AdsLoader.showInterstitial(
            context as Activity, "full_history_click",
            ActionDispatcher(28, session, navController)
        )
    }
}
