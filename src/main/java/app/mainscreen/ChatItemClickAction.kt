/*
 * Handles a Color item click by showing the "full_more" interstitial, with a TaskRunner built from
 * 14, the navigator and the clicked item as its runnable.
 */
package app.mainscreen

import android.app.Activity
import android.content.Context
import androidx.navigation.NavController
import app.ads2.AdsLoader
import app.ai.Color
import app.runnables.TaskRunner

internal class ChatItemClickAction(
    val context: Context,
    val navController: NavController
) : (Color) -> Unit {
    override fun invoke(it: Color) {
        // The cast throws ClassCastException unless context is an Activity.
        AdsLoader.showInterstitial(
            context as Activity,
            "full_more",
            runnable = TaskRunner(14, navController, it)
        )
    }
}
