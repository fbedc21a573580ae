/*
 * Back-navigation callback that shows an interstitial first on the "main" route and navigates only
 * inside its completion callback, while other routes navigate at once.
 */
package app.chat

import android.app.Activity
import android.content.Context
import androidx.navigation.NavController
import app.ads2.AdsLoader
import app.presentation.settings.SharedState

internal class BackToMainAction(
    private val route: String,
    private val context: Context,
    private val chatArgs: SharedState,
    private val onMainNavigate: () -> Unit,
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        if (route == "main") {
            AdsLoader
                .showInterstitial(context as Activity, "full_back_to_main") {
                    // A non-empty remoteNotiId calls onMainNavigate before the back stack is
                    // popped.
                    if (chatArgs.remoteNotiId.isNotEmpty()) onMainNavigate()
                    navController.popBackStack()
                }
        } else {
            if (chatArgs.remoteNotiId.isNotEmpty()) onMainNavigate()
            navController.popBackStack()
        }
    }
}
