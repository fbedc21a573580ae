package app.navigation

import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder

class NavigateSingleTopLambda(val navController: NavController) :
    (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.apply {
            // Pops back to the start destination, which stays under the tapped tab, so back from a
            // tab or the history goes home (and only home's back reaches the exit's rate sheet).
            popUpTo(navController.graph.findStartDestination().id)
            // Keeps a second copy of the destination from being pushed when it is already on top.
            launchSingleTop = true
            restoreState = true
        }
    }
}
