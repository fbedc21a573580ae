package app.ai

/**
 * The chat engine chosen by the user.
 */
data class ChatEngine(val engine: ChatEngineType)
