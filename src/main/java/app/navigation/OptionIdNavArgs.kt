/*
 * Declares a single string navigation argument named "optionId" for routes that use it.
 */
package app.navigation

import androidx.navigation.NavType
import androidx.navigation.navArgument

object OptionIdNavArgs {
    val navArguments = listOf(
        navArgument("optionId") { type = NavType.StringType }
    )
}
