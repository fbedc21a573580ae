/*
 * Action that calls navigateToChatBySession with an empty string argument on each invocation.
 */
package app.chat.screen

import androidx.navigation.NavHostController
import app.navigation.navigateToChatBySession

class ClearHistoryAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigateToChatBySession("")
    }
}
