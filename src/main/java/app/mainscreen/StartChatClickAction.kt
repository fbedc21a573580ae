/*
 * On a start-chat click, cancels the banner ad and logs main_click_start_chat. It then shows the
 * full_main_click_start_chat interstitial with a NavigationDispatcher built from navController and
 * 2.
 */
package app.mainscreen

import android.app.Activity
import android.content.Context

import androidx.navigation.NavController

import app.ads4.AdManager
import app.analytics.util.AnalyticsLogger
import app.ads2.AdsLoader
import app.navigation.NavigationDispatcher

class StartChatClickAction(
    val context: Context,
    val navController: NavController
): () -> Unit {
    override operator fun invoke() {
        if (AdManager.instance == null) {
            AdManager.instance = AdManager(context)
        }
        AdManager.instance!!.cancelBanner()

        AnalyticsLogger.logEvent(context, "main_click_start_chat", null)
        // context must be an Activity, or the cast throws ClassCastException.
        AdsLoader.showInterstitial(context as Activity, "full_main_click_start_chat",
            NavigationDispatcher(navController, 2)
        )

    }
}
