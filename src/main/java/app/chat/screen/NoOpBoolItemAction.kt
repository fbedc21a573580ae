/*
 * Singleton callback taking a Boolean and a ShownChatBubble, ignoring both.
 */
package app.chat.screen

import app.chat2.ShownChatBubble

object NoOpBoolItemAction : (Boolean, ShownChatBubble) -> Unit {
    override fun invoke(p1: Boolean, p2: ShownChatBubble) = Unit
}
