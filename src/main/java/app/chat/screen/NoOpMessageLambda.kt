/*
 * A bubble callback that does nothing, for places that need a handler.
 */
package app.chat.screen

import app.chat2.ShownChatBubble

object NoOpMessageLambda : (ShownChatBubble) -> Unit {
    override fun invoke(p1: ShownChatBubble) { }
}
