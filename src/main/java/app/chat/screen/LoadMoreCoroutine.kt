/*
 * Effect block that scrolls the list to item 0 only when enabled and the message list is
 * non-empty.
 */
package app.chat.screen

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

class LoadMoreCoroutine(
    private val isEnabled: Boolean,
    private val viewModel: ChatBySessionScreenState,
    private val sessionState: LazyListState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Move back to the first item once there are messages
        if (isEnabled && viewModel.messageList.isNotEmpty()) {
            // Jumps without animation, unlike animateScrollToItem.
            sessionState.scrollToItem(0)
        }
    }
}
