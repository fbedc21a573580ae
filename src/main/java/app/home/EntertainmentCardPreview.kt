package app.home

import androidx.compose.runtime.Composable
import app.ai.TopicInfo

object EntertainmentCardPreview {
    @Composable
    operator fun invoke() {
        // Fixed sample topic with empty historyPlaces; EmptyItemClickAction discards clicks.
        TopicCard(
            topic = TopicInfo(
                categoryName = "Entertainment",
                topic = "Địa chỉ giải trí hot nhất Vịnh Bắc Bộ",
                historyPlaces = emptyList()
            ),
            onClick = EmptyItemClickAction
        )
    }
}
