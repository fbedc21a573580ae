/*
 * Checks that navigating to the chat, session-chat and themes-preview routes without their
 * optional query arguments still puts each argument into the back-stack entry's bundle, as an
 * empty string. A NavHost built in Compose registers the three route patterns with the argument
 * lists from QuestionDestination, SessionDestination and SettingsDestination. The navigation
 * helpers are then called on the UI thread, and the current entry's arguments are read back.
 */
package app.navigation

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The routes' optional query arguments, which the chat and themes view models read with checkNotNull. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RouteArgumentsTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun optionalQueryArgumentsLeftOffTheRouteReadAsEmpty() {
        lateinit var nav: NavHostController
        // nav is lateinit and is only assigned when this content composes, so setContent has to
        // come before any of the navigate calls below.
        compose.setContent {
            nav = rememberNavController()
            // These patterns must match the route strings the helpers build, or navigate finds no
            // destination and throws.
            NavHost(nav, startDestination = "main") {
                composable("main") {}
                composable(
                    "chat/{topic}?questionId={questionId}&demoTopic={demoTopic}&remoteQuestion={remoteQuestion}&remoteTopic={remoteTopic}",
                    arguments = QuestionDestination.navArguments
                ) {}
                composable("chat_by_session?sessionId={sessionId}", arguments = SessionDestination.navArguments) {}
                composable("themes_preview/{sourceDest}?selectedTheme={selectedTheme}", arguments = SettingsDestination.navArguments) {}
            }
        }
        // Passing an empty session id checks that an empty value reads back as an empty string,
        // not as null.
        compose.runOnUiThread { nav.navigateToChatBySession("") }
        assertEquals("", nav.currentBackStackEntry!!.arguments!!.getString("sessionId"))
        compose.runOnUiThread { nav.navigateToChat("Travel") }
        val args = nav.currentBackStackEntry!!.arguments!!
        assertEquals("Travel", args.getString("topic"))
        // navigateToChat("Travel") gives only the topic, so all four query arguments are left off
        // and each is expected to read as an empty string.
        assertEquals(listOf("", "", "", ""), listOf("questionId", "demoTopic", "remoteQuestion", "remoteTopic").map { args.getString(it) })
        compose.runOnUiThread { nav.navigate(SettingsDestination.themesPreviewRoute(ThemesPreviewScreenSource.CHAT_SCREEN)) }
        assertEquals("", nav.currentBackStackEntry!!.arguments!!.getString("selectedTheme"))
    }
}
