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

    /** The themes-preview route opened from [source] (R7, "themes_preview/{sourceDest}"). */
    fun themesPreviewRoute(source: ThemesPreviewScreenSource): String = "themes_preview/${source.value}"

    val navArguments = listOf(
        navArgument("selectedTheme"){
            type = NavType.StringType
            nullable = true
            // Left off the route it reads as "", which the preview takes as "the stored theme".
            defaultValue = ""
        },
        navArgument("sourceDest"){
            type = NavType.StringType
        }
    )
}
