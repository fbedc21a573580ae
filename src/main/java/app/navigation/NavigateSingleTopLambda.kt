package app.navigation

import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder

class NavigateSingleTopLambda(val navController: NavController) :
    (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.apply {
            // The inclusive pop removes the start destination too, which leaves the tapped tab as
            // the new root.
            popUpTo(navController.graph.findStartDestination().id) { inclusive = true }
            // Keeps a second copy of the destination from being pushed when it is already on top.
            launchSingleTop = true
            restoreState = true
        }
    }
}
