package app.core

import androidx.navigation.NavController
import app.ai.CategoryOption

/**
 * A navigation run once an interstitial is over. Kind 27 is the Assistant tab's option click
 * (OpenMoreClickHandler): it opens that option's input form, "ass_input/<option id>".
 */
class NavigateRunnable(
    private val kind: Int,
    private val navController: NavController,
    private val target: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            27 -> navController.navigate("ass_input/${(target as CategoryOption).id}")
        }
    }
}
