package app.mainscreen

import app.ai.ChatEngineType

/**
 * Ignores the chosen ChatEngineType; the preview passes it as majorCallback.
 */
object NoOpModelHandler : (ChatEngineType) -> Unit {
    override operator fun invoke(it: ChatEngineType) {}
}
