/*
 * A shared callback that accepts a chat engine type and ignores it.
 */
package app.chat.screen

import app.ai.ChatEngineType

object IgnoreEventAction : (ChatEngineType) -> Unit {
    override fun invoke(event: ChatEngineType) {
    }
}
