/*
 * Loads a stored chat session into the view model's UI state. A found session replaces sessionInfo
 * and the message list and clears both loading flags. A missing session opens the
 * suggested-questions area instead. A failed lookup records the error message.
 */
package app.chat

import app.chat.screen.cleanUp
import app.chat.screen.toSessionInfo
import app.mappers.toShownChatBubble
import app.ai.Result
import com.open.chat.gbt.ai.domain.model.ChatSession
import com.open.chat.gbt.ai.presentation.chat_screen.ChatScreenViewModel
import kotlinx.coroutines.flow.update

suspend fun loadTopicSession(
    viewModel: ChatScreenViewModel,
    sessionId: String,
) {
    // The session is looked up by name, and sessionId is passed as that name.
    when (val result = viewModel.chatRepository.getSessionByName(sessionId)) {
        is Result.Success<ChatSession?> -> {
            val session = result.data
            // A successful lookup can still carry null when nothing is stored under this id;
            // sessionInfo and messageList are then left unchanged.
            if (session == null) {
                viewModel._uiState.update {
                    it.copy(isSuggestedQuestionsAreaShown = true)
                }
                viewModel.resetLoading()
            } else {
                // Each stored message is converted, then the list is grouped with
                // cleanUp.
                viewModel._uiState.update {
                    it.copy(
                        sessionInfo = session.toSessionInfo(),
                        messageList = session.messages.map { message ->
                            message.toShownChatBubble(
                            )
                        }.cleanUp(),
                        isLoading = false,
                        isLoadingMessagesFromDb = false
                    )
                }
            }
        }

        is Result.Error -> {
            // The existing messages stay as they are. Only the loading flags are cleared and the
            // error text recorded.
            viewModel._uiState.update {
                it.copy(isLoading = false, isLoadingMessagesFromDb = false, error = result.message)
            }
        }
    }
}
