package app.home

import androidx.compose.runtime.Composable
import app.ai.TopicInfo
import app.topicitem.TopicItem

object EntertainmentListPreview {
    @Composable
    operator fun invoke() {
        // Same sample topic in the topic list's row; IgnoreItemClick discards every click.
        TopicItem(
            topic = TopicInfo(
                name = "Entertainment",
                description = "Địa chỉ giải trí hot nhất Vịnh Bắc Bộ",
                demoQuestionsList = emptyList()
            ),
            onClick = IgnoreItemClick
        )
    }
}
