package app.mainscreen

import androidx.navigation.NavController
import app.ai.TopicInfo
import app.navigation.navigateToChat

/**
 * Opens the chat of [topic] (chat/{topic}, keyed by the topic's realName) once the interstitial
 * before it is over; [kind] is the list the click came from (0: home, 1: the topic list).
 */
class TopicAction(
    private val navController: NavController,
    private val topic: TopicInfo,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0, 1 -> navController.navigateToChat(topic.realName)
        }
    }
}
