/*
 * Handles a topic tap by choosing the analytics event from the free-user flag, making sure the
 * shared AdManager exists and cancelling its banner, logging the event with the topic's realName,
 * then showing the "full_more" interstitial with a TopicAction built from the navigator, the topic
 * and 0.
 */
package app.mainscreen

import android.app.Activity
import android.content.Context
import androidx.navigation.NavController
import app.ads2.AdsLoader
import app.ads4.AdManager
import app.ai.TopicInfo
import app.analytics.util.AnalyticsLogger
import app.presentation.settings.SharedState

internal class TopicClickHandler(
    val uiState: SharedState,
    val context: Context,
    val navController: NavController
) : Function1<TopicInfo, Unit> {
    override fun invoke(topic: TopicInfo) {
        // Only a flag equal to true picks the free-user event; any other value logs
        // "main_click_topic".
        val s = if (uiState.isFreeUserBehaviorActivated == true) "user_free_main_click_topics"
        else "main_click_topic"
        // Creates the shared AdManager on first use; later taps reuse it.
        if (AdManager.instance == null)
            AdManager.instance = AdManager(context)
        val adManager = AdManager.instance!!
        adManager.cancelBanner()
        AnalyticsLogger.logEvent(
            context,
            s,
            hashMapOf("topic_name" to topic.realName)
        )
        // Throws ClassCastException if context is not an Activity.
        AdsLoader.showInterstitial(context as Activity, "full_more", runnable = TopicAction(navController, topic, 0))
    }
}
