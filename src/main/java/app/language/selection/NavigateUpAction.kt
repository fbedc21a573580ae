/*
 * Adapts NavController.navigateUp into a no-argument () -> Unit callback.
 */
package app.language.selection

import androidx.navigation.NavController

class NavigateUpAction(private val navController: NavController) : Function0<Unit> {
    override fun invoke() {
        navController.navigateUp()
    }
}
