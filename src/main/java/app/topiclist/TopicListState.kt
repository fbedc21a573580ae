package app.topiclist

import app.ai.TopicInfo

/**
 * What the topic list shows: every topic, in the order the config store gives them.
 */
data class TopicListState(
    val topics: List<TopicInfo> = emptyList(),
)
