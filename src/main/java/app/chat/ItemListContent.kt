package app.chat

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import app.chat2.ShownChatBubble
import app.presentation.settings.SharedState

/**
 * The list body for a LazyColumn. Rows are emitted in a fixed order: error item, chat header, then
 * one row per message.
 */
class ItemListContent(
    private val viewModel: ChatScreenState,
    private val onItemSelected: (ShownChatBubble) -> Unit,
    private val selectedIndex: Int,
    private val listAdapter: SharedState,
    private val onDismiss: () -> Unit,
    private val context: Context,
    private val onDurationChanged: (Long, Boolean) -> Unit,
    private val position: Int,
    private val onToggle: (Boolean) -> Unit,
    private val onTimeUpdate: (Boolean, Long) -> Unit,
    private val onSeek: (Boolean, Long) -> Unit,
    private val onRefresh: () -> Unit,
    private val onLoadMore: () -> Unit,
    private val onItemState: (Boolean, ShownChatBubble) -> Unit,
    private val mode: Int
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item {
            ErrorItemContent(viewModel = viewModel, onItemSelected = onItemSelected, selectedIndex = selectedIndex, listAdapter = listAdapter, onDismiss = onDismiss, context = context)
        }

        lazyColumn.item {
            ChatItemContent(viewModel = viewModel, listAdapter = listAdapter)
        }

        val messageList = viewModel.messageList
        // asReversed is a reversed view of messageList, so row 0 is the last message and later
        // changes to the list show through.
        val indexedMessages = messageList.asReversed()
        val size = indexedMessages.size

        // Key and content type both read the same reversed list, so each row's key matches its
        // position. Compose rejects duplicate keys, so message keys must be unique.
        lazyColumn.items(
            count = size,
            key = MessageListIndexMapper(MessageKeySelector, indexedMessages),
            contentType = MessageListItemMapper(MessageFieldSelector, indexedMessages)
        ) { index ->
            MessageListItems(indexedMessages, listAdapter, onDurationChanged, position, onToggle, onItemSelected, selectedIndex, onTimeUpdate, onSeek, onRefresh, onLoadMore, onItemState, mode, viewModel)
        }
    }
}
