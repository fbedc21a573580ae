package app.ai

import kotlinx.serialization.Serializable

/**
 * A writing-assistant category and its options, decoded from the assistant content JSON.
 */
@Serializable
data class Category(
    val id: String,
    val name: String,
    val options: List<CategoryOption> = emptyList()
)
