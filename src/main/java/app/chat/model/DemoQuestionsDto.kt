/*
 * Serializable pair of an id and a question text, both required when decoded.
 */
package app.chat.model

import kotlinx.serialization.Serializable

@Serializable
data class DemoQuestionsDto(val id: String, val question: String)
