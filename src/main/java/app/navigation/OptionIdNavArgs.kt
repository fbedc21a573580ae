package app.navigation

import app.analytics.util.AnalyticsLogger
import app.data.TrackDatabase

/**
 * The "optionId" name must match the placeholder in the route that uses this list.
 */
object OptionIdNavArgs {
    val navArguments = AnalyticsLogger.singletonList(
        TrackDatabase.navArgument("optionId") { b() }
    )
}
