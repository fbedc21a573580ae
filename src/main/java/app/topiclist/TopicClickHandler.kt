package app.topiclist

import android.app.Activity
import android.content.Context

import app.ads.showInterstitialAd
import app.analytics.util.AnalyticsLogger.logEvent
import app.model.Topic
import app.presentation.settings.SharedState
import app.topicchat.OpenTopicChatAction

import m4.n0_2

/**
 * Implements (Topic) -> Unit so it can be passed directly as onClickStartTopicChat.
 */
class TopicClickHandler(
    private val sharedState: SharedState,
    private val context: Context,
    private val navController: n0_2
) : (Topic) -> Unit {
    override fun invoke(selectedTopic: Topic) {
        val eventName =
            if (sharedState.isFreeUser == true) "user_free_main_click_topics" else "tab_topic_click_talk"
        val params = hashMapOf(
            "topics_name" to selectedTopic.realName
        )
        logEvent(
            context, eventName, params
        )
        // Opens the topic chat once the interstitial has been handled
        showInterstitialAd(
            context as Activity, "full_main_click_topics",
            OpenTopicChatAction(navController, selectedTopic, 1)
        )
    }
}
