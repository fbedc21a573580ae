/*
 * Calls logout on the tracking repository, then on success adds one to
 * vipTrackingPrefs.answeredQuestionsCount in the shared UI state. On error it sets an error
 * message and clears it after a pause, suspending the caller meanwhile.
 */
package app.presentation.settings

import app.ai.Result
import com.open.chat.gbt.ai.presentation.core.base.SharedViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

suspend fun saveNewAnsweredQuestionsCountForVipPrefs(viewModel: SharedViewModel) {
    when (viewModel.trackingRepository.logout()) {
        is Result.Success -> {
            // The count is read from the current state before the update, so 4 becomes 5.
            val newCount = 1 + viewModel.uiState.value.vipTrackingPrefs.answeredQuestionsCount
            viewModel.mutableUiState.update {
                it.copy(
                    vipTrackingPrefs = viewModel.uiState.value.vipTrackingPrefs.copy(
                        answeredQuestionsCount = newCount
                    )
                )
            }
        }

        is Result.Error -> {
            viewModel.mutableUiState.update { it.copy(error = "An error happened!") }
            // The error text shows for 500 ms, then error is reset to null.
            delay(500)
            viewModel.mutableUiState.update { it.copy(error = null) }
        }
    }
}
