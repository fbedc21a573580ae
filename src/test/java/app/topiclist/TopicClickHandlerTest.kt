/*
 * Drives the topic-list click handler with the ad singletons reset, and checks that it ends on the
 * chat route with the topic's key as the argument. A NavHostController with a Compose navigator
 * and a two-destination graph stands in for the app's navigation. The main looper is then advanced
 * so the delayed hand-over runs.
 */
package app.topiclist

import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import app.adconfig.AdConfigManager
import app.adconfig.Configuration2
import app.ads4.AdConfigHolder
import app.ads4.AdManager
import app.ai.TopicInfo
import app.navigation.QuestionDestination
import app.presentation.settings.SharedState
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Topic list: picking a topic passes the interstitial step and opens that topic's chat. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TopicClickHandlerTest {
    private val chatRoute =
        "chat/{topic}?questionId={questionId}&demoTopic={demoTopic}&remoteQuestion={remoteQuestion}&remoteTopic={remoteTopic}"

    @Test
    fun pickingATopicOpensItsChatByItsKey() {
        // These singletons outlive a single test; resetting them makes the handler start from a
        // fresh Configuration2, not from state left by earlier tests.
        AdConfigHolder.config = Configuration2()
        AdConfigManager.instance = null
        AdManager.instance = null
        val activity = Robolectric.buildActivity(Activity::class.java).create().get()
        val navController = NavHostController(activity).apply {
            // A bare NavHostController has no navigator for composable destinations, so
            // ComposeNavigator must be added before the graph is set.
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "topics") {
                composable("topics") {}
                composable(chatRoute, arguments = QuestionDestination.navArguments) {}
            }
        }

        // The topic's name is Liebe and its realName is Love; the chat is expected to receive
        // Love, the key, not the display name.
        TopicClickHandler(SharedState(), activity, navController)(TopicInfo(name = "Liebe", realName = "Love"))

        // With ads off the interstitial step hands over 100 ms later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // currentDestination.route is the registered pattern, not the filled-in route, so it is
        // compared with chatRoute as written.
        assertEquals(chatRoute, navController.currentDestination?.route)
        assertEquals("Love", navController.currentBackStackEntry?.arguments?.getString("topic"))
    }
}
