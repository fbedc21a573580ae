package app.upgrade.list

import androidx.navigation.NavController

/**
 * A tab's "more"/account button, run once the "full_more" interstitial is over: opens "settings",
 * as the home and art account buttons do. kind 0 is the assistant tab's (LaunchFullMoreAction),
 * kind 3 the voice tab's "more" button.
 */
class UpgradeListAction(
    private val navController: NavController,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0, 3 -> navController.navigate("settings")
        }
    }
}
