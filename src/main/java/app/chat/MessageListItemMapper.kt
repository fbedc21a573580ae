package app.chat

import app.chat2.ShownChatBubble

/**Maps a list index to the mapper's value for the item at that index.*/
fun MessageListItemMapper(
    mapper: (appendMessage: ShownChatBubble) -> Any?, items: List<ShownChatBubble>
): (Int) -> Any? =
    { index ->
        mapper(
            items[index]
        )
    }
