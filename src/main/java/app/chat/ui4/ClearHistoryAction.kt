/*
 * A navigation callback that opens the session_history route on the given controller.
 */
package app.chat.ui4

import androidx.navigation.NavHostController

class ClearHistoryAction(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigate("session_history")
    }
}
