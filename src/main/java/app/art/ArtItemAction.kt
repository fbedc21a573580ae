package app.art

import androidx.navigation.NavController

/**
 * Runs after an interstitial: opens the destination that [kind] names. 0 is the art screen's
 * account button and 2 the home account button, both opening "settings"; 1 is home's "view more"
 * topics, opening "topics".
 */
class ArtItemAction(
    private val navController: NavController,
    private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            1 -> navController.navigate("topics")
            else -> navController.navigate("settings")
        }
    }
}
