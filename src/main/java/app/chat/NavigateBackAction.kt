/*
 * Callback that navigates to the chat-by-session destination, always passing an empty string as
 * the argument.
 */
package app.chat

import androidx.navigation.NavHostController
import app.navigation.navigateToChatBySession

internal class NavigateBackAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() = navController.navigateToChatBySession("")
}
