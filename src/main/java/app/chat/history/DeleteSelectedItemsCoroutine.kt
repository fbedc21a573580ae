/*
 * Walks the given list in order and deletes from the chat repository each entry whose isSelected
 * is true, converting it with toChatSession first. Unselected entries are skipped, and each
 * deletion is awaited before the next one starts.
 */
package app.chat.history

import app.chat.screen.toChatSession
import app.chat2.SessionInfo
import com.open.chat.gbt.ai.presentation.session_history_screen.SessionHistoryScreenViewModel

class DeleteSelectedItemsCoroutine(
    private val selectedItems: List<SessionInfo>,
    private val viewModel: SessionHistoryScreenViewModel,
){
    suspend operator fun invoke(){
        selectedItems.forEach { sessionInfo ->
            if (sessionInfo.isSelected == true) {
                val chatSession = sessionInfo.toChatSession()
                viewModel.chatRepository.deleteSession(chatSession)
            }
        }
    }
}
