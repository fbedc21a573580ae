package app.ai

/**
 * A plain (non-chat) completion request for the BABBAGE, CURIE and DAVINCI engines.
 */
data class ImageRequest(
    val model: String,
    val prompt: String,
    val maxTokens: Int,
    val temperature: Float,
    val topP: Float,
    val frequencyPenalty: String? = null
)
