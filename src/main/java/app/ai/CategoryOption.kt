package app.ai

import kotlinx.serialization.Serializable

/**
 * One writing task of a category. tags hold the prompt template, with [length], [tone] and
 * [content] placeholders.
 */
@Serializable
data class CategoryOption(
    val id: String,
    val name: String,
    val text: String = "",
    val tags: List<String> = emptyList()
)
