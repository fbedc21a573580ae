package app.ai

import kotlinx.serialization.Serializable

/**
 * One writing task of a category. tags hold the prompt template, with [length], [tone] and
 * [content] placeholders. imageUrl is the path of its card image on the remote image host.
 */
@Serializable
data class CategoryOption(
    val id: String,
    val name: String,
    val text: String = "",
    val tags: List<String> = emptyList(),
    val imageUrl: String = ""
)
