package app.chat.history

import androidx.navigation.NavHostController

/**
 * Wraps a call to popBackStack() on the held NavHostController as a no-argument callback.
 */
internal class NavigateBackAction(private val navController: NavHostController) : Function0<Unit> {
    override fun invoke() {
        navController.popBackStack()
    }
}
