package app.ai

/**
 * A completion's reply: its text, the time it was received and the tokens the request used.
 */
data class Answer(
    val text: String,
    val timestamp: Long,
    val tokens: Long
)
