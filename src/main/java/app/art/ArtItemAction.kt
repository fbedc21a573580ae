package app.art

import androidx.navigation.NavController

/**
 * The home screen's "more" targets, opened once the "full_more" interstitial is over: kind 1 the
 * topic list ("topics", view all topics), kind 2 the settings/account screen ("settings"). Kind 0
 * is the art screen's account button (after "full_main_click"), also "settings".
 */
class ArtItemAction(
    private val navController: NavController,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            1 -> navController.navigate("topics")
            0, 2 -> navController.navigate("settings")
        }
    }
}
