/*
 * Gives a bubble's timeStamp as its Long identifier, so equal timestamps share an id.
 */
package app.chat.screen

import app.chat2.ShownChatBubble

object MessageIdSelector: (ShownChatBubble) -> Long {
    override fun invoke(
        item: ShownChatBubble
    ): Long {
        return item.timeStamp
    }
}
