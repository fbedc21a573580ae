package app.chat

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.presentation.settings.SharedState
import app.ui.loading.LoadingDots

/**
 * Chat list item that shows a loading indicator while an answer, the chat engine
 * or the stored messages are loading.
 */
class ChatItemContent(
    val state: ChatScreenState,
    val chatEngine: SharedState,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // Shows while any of the three loads is pending. Otherwise this item draws nothing.
        if(state.isLoading || chatEngine.isLoadingChatEngine || state.isLoadingMessagesFromDb) {
            LoadingDots()
        }
    }
}
