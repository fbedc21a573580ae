package app.chat.screen

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.delay

object SessionSelectCoroutine {
    /**
     * Sends, waits 200 ms, calls onSent, then scrolls to item 0 only when more than two messages
     * are displayed.
     */
    suspend fun sendAndScroll(
        onSend: (String) -> Unit,
        text: String,
        onSent: () -> Unit,
        uiState: ChatBySessionScreenState,
        listState: LazyListState
    ) {
        onSend(text)
        delay(200L)
        onSent()
        if (uiState.messageList.size > 2) {
            listState.animateScrollToItem(0)
        }
    }
}
