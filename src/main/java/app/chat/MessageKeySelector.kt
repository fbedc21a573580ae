/*
 * Keys each chat bubble by its timeStamp, so equal timestamps give equal keys.
 */
package app.chat

import app.chat2.ShownChatBubble

object MessageKeySelector : (ShownChatBubble) -> Long {
    override fun invoke(item: ShownChatBubble): Long {
        return item.timeStamp
    }
}
