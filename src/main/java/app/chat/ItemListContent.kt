/*
 * Builds the chat screen's lazy list: one error item, one chat item, then one entry per message
 * with the newest message first. An instance is itself a function that takes a `LazyListScope`, so
 * it can be passed wherever list content is expected. The constructor only stores the state
 * objects and callbacks, and `invoke` hands them unchanged to the item builders. Messages are read
 * from `viewModel` on each call, so the list reflects the state at that moment.
 */
package app.chat

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import app.chat.screen.NullResultLambda
import app.chat2.ShownChatBubble
import app.presentation.settings.SharedState

class ItemListContent(
    private val viewModel: ChatScreenState,
    private val onItemSelected: (ShownChatBubble?) -> Unit,
    private val listAdapter: SharedState,
    private val onDismiss: () -> Unit,
    private val context: Context,
    private val onDurationChanged: (Long, Boolean) -> Unit,
    private val onToggle: (Boolean) -> Unit,
    private val onTimeUpdate: (Boolean, Long) -> Unit,
    private val onSeek: (Boolean, Long) -> Unit,
    private val onRefresh: () -> Unit,
    private val onLoadMore: () -> Unit,
    private val onItemState: (Boolean, ShownChatBubble) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item {
            ErrorItemContent(state = viewModel, onItemAction = onItemSelected, chatState = listAdapter, onDismissError = onDismiss, context = context)(this)
        }

        lazyColumn.item {
            ChatItemContent(state = viewModel, chatEngine = listAdapter)(this)
        }

        // Reversing the list puts the last message first: for messages [a, b, c] the list shows c,
        // b, a right after the two header items.
        val messageList = viewModel.messageList
        val indexedMessages = messageList.asReversed()
        // The count must match the list given to the key, type and content mappers, because each
        // of them looks up index i in the same reversed list.
        val size = indexedMessages.size

        // All three mappers get the same `indexedMessages`, so index i always means the same
        // message for its key, its content type and its UI.
        lazyColumn.items(
            count = size,
            key = MessageListIndexMapper(MessageKeySelector, indexedMessages),
            contentType = MessageListItemMapper(NullResultLambda, indexedMessages),
            itemContent = MessageListItems(indexedMessages, listAdapter, onDurationChanged, onToggle, onItemSelected, onTimeUpdate, onSeek, onRefresh, onLoadMore, onItemState, viewModel)
        )
    }
}
