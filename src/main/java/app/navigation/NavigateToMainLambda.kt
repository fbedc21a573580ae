/*
 * Builds nav options that pop back to the graph's start destination and keep it on the stack,
 * without NavigateSingleTopLambda's single-top or restore-state flags.
 */
package app.navigation

import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder

class NavigateToMainLambda(val navController: NavHostController) : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo(navController.graph.findStartDestination().id)
    }
}
