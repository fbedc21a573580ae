/*
 * Decodes a JSON object whose topics array holds TopicDto entries.
 */
package app.chat.model

import kotlinx.serialization.Serializable

@Serializable
data class ListTopicsDto(val topics: List<TopicDto>)
