/*
 * Handles a category tap by requesting the "full_more" interstitial. It passes a NavigateRunnable
 * that carries the navigator and the chosen category. The context must be an Activity, or the cast
 * fails.
 */
package app.upgrade.list

import android.app.Activity
import android.content.Context
import androidx.navigation.NavController
import app.ads2.AdsLoader
import app.ai.CategoryOption
import app.core.NavigateRunnable

class OpenMoreClickHandler (private val context: Context, private val navigator: NavController) :
    (CategoryOption) -> Unit {
    override fun invoke(select: CategoryOption) {
        AdsLoader.showInterstitial(
            context as Activity,
            "full_more",
            NavigateRunnable(27, navigator, select)
        )
    }

}
