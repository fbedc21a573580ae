/*
 * Adapts a (Boolean, Long) callback into (Boolean), supplying the message's timeStamp as the Long.
 */
package app.chat

import app.chat2.ShownChatBubble

fun MessageToggleHandler(
    chatMessage: ShownChatBubble, onToggle: (Boolean, Long) -> Unit
): (Boolean) -> Unit =
    {
        onToggle(
            it, chatMessage.timeStamp
        )
    }
