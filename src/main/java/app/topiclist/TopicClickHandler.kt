/*
 * Handles a tapped topic: logs one analytics event carrying the topic's realName under
 * topics_name, then passes a TopicAction built from the nav controller, that topic and 1 to
 * AdsLoader.showInterstitial. The context must be an Activity, because it is cast to one for the
 * ad call.
 */
package app.topiclist

import android.app.Activity
import android.content.Context

import app.ads2.AdsLoader
import app.analytics.util.AnalyticsLogger.logEvent
import app.ai.TopicInfo
import app.presentation.settings.SharedState
import app.mainscreen.TopicAction

import androidx.navigation.NavHostController

class TopicClickHandler(
    private val sharedState: SharedState,
    private val context: Context,
    private val navController: NavHostController
) : (TopicInfo) -> Unit {
    override fun invoke(selectedTopic: TopicInfo) {
        // Only a value of exactly true picks the free-user event name; any other value gives
        // tab_topic_click_talk.
        val eventName =
            if (sharedState.isFreeUserBehaviorActivated == true) "user_free_main_click_topics" else "tab_topic_click_talk"
        val params = hashMapOf(
            "topics_name" to selectedTopic.realName
        )
        logEvent(
            context, eventName, params
        )
        // Opens the topic chat once the interstitial has been handled
        AdsLoader.showInterstitial(
            context as Activity, "full_main_click_topics",
            TopicAction(navController, selectedTopic, 1)
        )
    }
}
