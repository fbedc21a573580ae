/*
 * Callable back action that moves up one destination through the NavController's navigateUp.
 */
package app.theme2

import androidx.navigation.NavController

class NavigateBackAction(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.navigateUp()
    }
}
