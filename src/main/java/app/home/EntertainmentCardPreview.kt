/*
 * Renders a TopicCard preview for one hard-coded sample topic with an empty demo question list;
 * tapping it passes the topic to EmptyItemClickAction, which does nothing.
 */
package app.home

import androidx.compose.runtime.Composable
import app.ai.TopicInfo
import app.trending.TopicCard

object EntertainmentCardPreview {
    @Composable
    operator fun invoke() {
        val topic = TopicInfo(
            name = "Entertainment",
            description = "Địa chỉ giải trí hot nhất Vịnh Bắc Bộ",
            demoQuestionsList = emptyList()
        )
        TopicCard(
            topicInfo = topic,
            onClick = { EmptyItemClickAction(topic) }
        )
    }
}
