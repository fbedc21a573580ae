package app.ai

/**
 * A chat-completions request: the engine, the conversation so far and the sampling settings.
 */
data class TurboAskedPrompt(
    val model: ChatEngineType,
    val messages: List<TurboMessage>,
    val maxTokens: Int,
    val temperature: Float,
    val topP: Float
)
