package app.ai

/**
 * Whether the "new" mark is still shown on the assistant and on the voice assistant.
 */
data class WatermarkState(val isAssistantNew: Boolean, val isVoiceAssistantNew: Boolean)
