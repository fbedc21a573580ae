/*
 * Binds a message's timeStamp to a (Boolean, Long) callback and forwards the flag.
 */
package app.chat

import app.chat2.ShownChatBubble

fun MessageTimestampHandler(
    chatMessage: ShownChatBubble, onToggle: (Boolean, Long) -> Unit
): (Boolean) -> Unit =
    {
        onToggle(
            it, chatMessage.timeStamp
        )
    }
