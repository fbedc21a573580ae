package app.topicchat

import androidx.navigation.NavController
import app.ai.TopicInfo

/**
 * Runs after the interstitial of a topic click: opens the chat of [topic] ("chat/<realName>",
 * the key the chat screen looks the topic up by). [source] is the list the click came from
 * (1: the topic list).
 */
class OpenTopicChatAction(
    private val navController: NavController,
    private val topic: TopicInfo,
    private val source: Int
) : Runnable {
    override fun run() {
        navController.navigate("chat/${topic.realName}")
    }
}
