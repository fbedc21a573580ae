/*
 * Jumps the list to its first item without animation, only when items are pending and messages
 * exist.
 */
package app.chat

import androidx.compose.foundation.lazy.LazyListState

private suspend fun PendingItemsChecker(hasPending: Boolean, uiState: ChatScreenState, queue: LazyListState) {
    if (hasPending && uiState.messageList.isNotEmpty()) {
        queue.scrollToItem(0)
    }
}
