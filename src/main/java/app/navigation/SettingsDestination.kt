package app.navigation

import androidx.navigation.NavType
import androidx.navigation.navArgument

object SettingsDestination : BottomNavItem {

    /**
     * 0 is Android's null resource id, so this destination has nothing to show in the bar.
     */
    override fun getName(): Int {
        return 0
    }

    override fun getRoute(): String {
        return "setting"
    }

    override fun getIconRes(): Int {
        return 0
    }

    override fun getLabelRes(): Int {
        return 0
    }

    val navArguments = listOf(
        navArgument("selectedTheme"){
            type = NavType.StringType
            nullable = true
        },
        navArgument("sourceDest"){
            type = NavType.StringType
        }
    )
}
