/*
 * Fills a lazy list with one chat screen's content: an error item, then an optional item, then one
 * item per message in reverse order. The callbacks are passed straight through to the item
 * composables, which decide how taps, selection, paging and message actions map to them.
 */
package app.chat.screen

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import app.presentation.settings.SharedState
import app.chat2.ShownChatBubble

fun LazyListScope.SessionListContent(
    uiState: ChatBySessionScreenState,
    onSessionClick: (ShownChatBubble?) -> Unit,
    sharedState: SharedState,
    onToggleSubSessions: () -> Unit,
    context: Context,
    onSessionSelect: (Long, Boolean) -> Unit,
    onSelectionModeChange: (Boolean) -> Unit,
    onSessionLongClick: (Boolean, Long) -> Unit,
    onBubbleSelect: (Boolean, Long) -> Unit,
    onLoadMoreSessions: () -> Unit,
    onSelectedPositionCleared: () -> Unit,
    onMessageAction: (Boolean, ShownChatBubble) -> Unit
) {
    // The error content is always the first item, whatever the number of messages.
    item {
        ChatErrorContent(
            state = uiState,
            onErrorAction = onSessionClick,
            chatState = sharedState,
            onRetry = onToggleSubSessions,
            context = context
        )
    }

    item {
        OptionalItemContent(
            state = uiState,
            config = sharedState
        ).Content(this)
    }

    // Messages are listed in reverse order
    val messages = uiState.messageList.asReversed()
    // Each item is keyed by its timeStamp so rows keep their state when the list changes. Two
    // messages with the same timestamp would give duplicate keys, which the lazy list rejects at
    // runtime.
    items(messages.size, key = { messages[it].timeStamp }) { index ->
        MessageListItemContent(
            messages,
            sharedState,
            onSessionSelect,
            onSelectionModeChange,
            onSessionClick,
            onSessionLongClick,
            onBubbleSelect,
            onLoadMoreSessions,
            onSelectedPositionCleared,
            onMessageAction,
            uiState
        )(this, index)
    }
}
