/*
 * Describes one topic with its position, description, icon link and nested DemoQuestionsDto list,
 * decoded from JSON.
 */
package app.chat.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * JsonNames accepts the listed alternate keys when decoding, while encoding still writes the
 * property names.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class TopicDto(
    @JsonNames("topic_name") val topicName: String,
    val position: Int,
    @JsonNames("des") val description: String,
    @JsonNames("icon") val iconLink: String,
    val questions: List<DemoQuestionsDto>
)
