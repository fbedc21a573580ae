/*
 * Recomputes the history screen's delete and select-all flags from the current session list. It
 * counts the timestamp header rows and the selected session rows in uiState, then writes
 * isDeleteEnabled and isAllSelected into the view model's _state through update calls.
 */
package app.chat.history

import app.chat2.SessionItemType
import com.open.chat.gbt.ai.presentation.session_history_screen.SessionHistoryScreenViewModel
import kotlinx.coroutines.flow.update

class CheckAndUpdateDeleteButtonCoroutine(
    val viewModel: SessionHistoryScreenViewModel
){
    suspend operator fun invoke() {
        val timestampCount = viewModel.uiState.value.sessionInfoList.count {
            it.itemType == SessionItemType.TIMESTAMP
        }
        val selectedCount = viewModel.uiState.value.sessionInfoList.count {
            it.isSelected && it.itemType == SessionItemType.SESSION
        }
        // With no session selected, both flags are cleared in one update, so select-all cannot
        // stay on after the last session is deselected.
        if (selectedCount == 0) {
            viewModel._state.update { value ->
                value.copy(isDeleteEnabled = false, isAllSelected = false)
            }
        } else {
            viewModel._state.update { it.copy(isDeleteEnabled = true) }
            // Timestamp rows are headers, so they are not counted as selectable sessions
            if (selectedCount == viewModel.uiState.value.sessionInfoList.size - timestampCount) {
                // Example: 10 rows with 2 timestamps need 8 selected sessions here, while 7
                // selected leaves isAllSelected false.
                viewModel._state.update { it.copy(isAllSelected = true) }
            } else {
                viewModel._state.update { it.copy(isAllSelected = false) }
            }
        }
    }
}
