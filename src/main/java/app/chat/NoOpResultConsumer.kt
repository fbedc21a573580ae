/*
 * Singleton consumer of a ChatEngineType that ignores the value it receives.
 */
package app.chat

import app.ai.ChatEngineType

private object NoOpResultConsumer : (ChatEngineType) -> Unit {
    override fun invoke(p1: ChatEngineType) = Unit
}
