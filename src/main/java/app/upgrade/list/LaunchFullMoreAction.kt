/*
 * Shows the "full_more" interstitial, passing an UpgradeListAction built from the navigator and 0.
 * The context must be an Activity for the cast.
 */
package app.upgrade.list

import android.app.Activity
import android.content.Context
import app.ads2.AdsLoader
import androidx.navigation.NavController

class LaunchFullMoreAction (private val context: Context, private val navigator: NavController) :
    () -> Unit {
    override fun invoke() {
        AdsLoader.showInterstitial(
            context as Activity,
            "full_more",
            UpgradeListAction(navigator, 0)
        )
    }
}
