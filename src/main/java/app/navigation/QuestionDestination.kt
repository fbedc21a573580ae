package app.navigation

import androidx.navigation.NavType
import androidx.navigation.navArgument

object QuestionDestination : BottomNavItem {

    override fun getName(): Int {
        return 0
    }

    override fun getRoute(): String {
        return "question"
    }

    override fun getIconRes(): Int {
        return 0
    }

    override fun getLabelRes(): Int {
        return 0
    }

    val navArguments = listOf(
        navArgument("topic") {
            type = NavType.StringType
        },
        navArgument("questionId") {
            // The remaining arguments may be left off the route; they then read as "", which the chat
            // view model takes as not given (it reads each with checkNotNull).
            type = NavType.StringType
            nullable = true
            defaultValue = ""
        },
        navArgument("demoTopic") {
            type = NavType.StringType
            nullable = true
            defaultValue = ""
        },
        navArgument("remoteQuestion") {
            type = NavType.StringType
            nullable = true
            defaultValue = ""
        },
        navArgument("remoteTopic") {
            type = NavType.StringType
            nullable = true
            defaultValue = ""
        }
    )
}
