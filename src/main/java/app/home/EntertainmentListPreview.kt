package app.home

import androidx.compose.runtime.Composable
import app.ai.TopicInfo

object EntertainmentListPreview {
    @Composable
    operator fun invoke() {
        // Same sample topic in ElevatedTopicCard; IgnoreItemClick discards every click.
        ElevatedTopicCard(
            item = TopicInfo(
                categoryName = "Entertainment",
                topic = "Địa chỉ giải trí hot nhất Vịnh Bắc Bộ",
                historyPlaces = emptyList()
            ),
            onClick = IgnoreItemClick
        )
    }
}
