package app.mainscreen

import app.ai.ChatEngine2

/**
 * Ignores the chosen ChatEngine2; the preview passes it as majorCallback.
 */
object NoOpModelHandler : (ChatEngine2) -> Unit {
    override operator fun invoke(it: ChatEngine2) {}
}
