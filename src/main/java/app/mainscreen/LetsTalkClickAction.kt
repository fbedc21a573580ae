/*
 * Handles the "let's talk" click by making sure a shared AdManager exists and cancelling its
 * banner, logging "main_click_lets_talk", then showing the "full_main_click_start_chat"
 * interstitial with a TaskRunner built from 16, the navigator and the chat state.
 */
package app.mainscreen

import android.app.Activity
import android.content.Context
import androidx.navigation.NavController
import androidx.compose.runtime.State
import app.ads2.AdsLoader
import app.ads4.AdManager
import app.analytics.util.AnalyticsLogger
import app.runnables.TaskRunner

internal class LetsTalkClickAction(
    val context: Context,
    val navController: NavController,
    val chatState: State<MainScreenState>
) : Function0<Unit> {
    override fun invoke() {
        // Creates the shared AdManager on the first click; later clicks reuse it.
        if (AdManager.instance == null)
            AdManager.instance = AdManager(context)
        val adManager = AdManager.instance!!
        adManager.cancelBanner()
        AnalyticsLogger.logEvent(
            context,
            "main_click_lets_talk",
            null
        )
        // context must be an Activity, or this cast throws.
        AdsLoader.showInterstitial(
            context as Activity,
            "full_main_click_start_chat",
            runnable = TaskRunner(16, navController, chatState)
        )
    }
}
