/*
 * Delegates to clearSessions on the view model's chat repository and changes no screen state
 * itself.
 */
package app.chat.history

import com.open.chat.gbt.ai.presentation.session_history_screen.SessionHistoryScreenViewModel

class DeleteAllItemsCoroutine(
    private val viewModel: SessionHistoryScreenViewModel
){
    suspend operator fun invoke(){
        viewModel.chatRepository.clearSessions()
    }
}
