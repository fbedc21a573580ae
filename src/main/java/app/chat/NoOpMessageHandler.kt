/*
 * A message callback that ignores its argument, null included, and does nothing.
 */
package app.chat

import app.chat2.ShownChatBubble

object NoOpMessageHandler : (ShownChatBubble?) -> Unit {
    override fun invoke(message: ShownChatBubble?) {}
}
