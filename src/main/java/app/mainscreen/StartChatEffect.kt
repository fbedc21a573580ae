/*
 * When the chat was started by the persistent notification, shows the "full_main_click_start_chat"
 * interstitial with a TaskRunner built from 15, the navigator and onDone; otherwise nothing runs
 * and onDone is not passed on.
 */
package app.mainscreen

import android.app.Activity
import android.content.Context
import androidx.navigation.NavController
import app.ads2.AdsLoader
import app.presentation.settings.SharedState
import app.runnables.TaskRunner

class StartChatEffect(
    val uiState: SharedState,
    val context: Context,
    val navController: NavController,
    val onDone: () -> Unit
) {
    operator fun invoke() {
        if (uiState.isStartChatByPersistentNoti) {
            // Throws ClassCastException if context is not an Activity.
            AdsLoader.showInterstitial(
                context as Activity,
                "full_main_click_start_chat",
                TaskRunner(15, navController, onDone)
            )
        }
    }
}
