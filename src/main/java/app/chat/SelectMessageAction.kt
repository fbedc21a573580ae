/*
 * Returns an action that calls onSelect with true and the bound message.
 */
package app.chat

import app.chat2.ShownChatBubble

fun SelectMessageAction(
   chatMessage: ShownChatBubble, onSelect: (Boolean, ShownChatBubble) -> Unit
): () -> Unit =
    {
        onSelect(
            true, chatMessage
        )
    }
