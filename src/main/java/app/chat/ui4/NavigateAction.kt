package app.chat.ui4

import androidx.navigation.NavHostController

class NavigateAction(
    private val navController: NavHostController
) : () -> Unit {
    /**
     * Leaves the settings screen by popping it off the navController back stack.
     */
    override fun invoke() {
        navController.popBackStack()
    }
}
