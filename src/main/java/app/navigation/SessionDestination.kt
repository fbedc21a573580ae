/*
 * Holds the "session" route and its single argument, so the session screen can open with or
 * without an id.
 */
package app.navigation

import androidx.navigation.NavType
import androidx.navigation.navArgument

object SessionDestination : BottomNavItem {

    override fun getName(): Int {
        return 0
    }

    override fun getRoute(): String {
        return "session"
    }

    override fun getIconRes(): Int {
        return 0
    }

    override fun getLabelRes(): Int {
        return 0
    }

    val navArguments = listOf(
        navArgument("sessionId") {
            type = NavType.StringType
            nullable = true
            // When the id is left off the route, sessionId reads as the empty string instead of
            // null.
            defaultValue = ""
        }
    )
}
