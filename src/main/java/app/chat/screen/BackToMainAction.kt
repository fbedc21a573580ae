/*
 * Pops the back stack, showing an interstitial ad first only for the main route.
 */
package app.chat.screen

import app.ads2.AdsLoader
import android.app.Activity
import android.content.Context
import androidx.navigation.NavController

class BackToMainAction(
    private val route: String,
    private val context: Context,
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        if (route == "main") {
            // The pop runs in the ad callback; a non-Activity context makes the cast throw.
            AdsLoader.showInterstitial(context as Activity, "full_back_to_main") { navController.popBackStack() }
        } else {
            navController.popBackStack()
        }
    }
}
