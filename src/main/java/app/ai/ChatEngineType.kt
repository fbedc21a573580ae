package app.ai

/**
 * Completion model. modelName is the name sent in requests and saved in the engine data store.
 * GPT_3_5_TURBO takes the chat-completions request, the others the plain completion request.
 */
enum class ChatEngineType(val modelName: String) {
    BABBAGE("text-babbage-001"),
    CURIE("text-curie-001"),
    DAVINCI("text-davinci-003"),
    GPT_3_5_TURBO("gpt-3.5-turbo")
}
