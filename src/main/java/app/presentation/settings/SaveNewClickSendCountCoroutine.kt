/*
 * Calls clearCache on the tracking repository. On success clickSendCount, a top-level UI state
 * field outside vipTrackingPrefs, goes up by one. On error a message is set and cleared after 500
 * ms.
 */
package app.presentation.settings

import app.ai.Result
import com.open.chat.gbt.ai.presentation.core.base.SharedViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

suspend fun saveNewClickSendCount(viewModel: SharedViewModel) {
    when (viewModel.trackingRepository.clearCache()) {
        is Result.Success -> {
            val newCount = 1 + viewModel.uiState.value.clickSendCount
            viewModel.mutableUiState.update { it.copy(clickSendCount = newCount) }
        }

        is Result.Error -> {
            viewModel.mutableUiState.update { it.copy(error = "An error happened!") }
            delay(500)
            viewModel.mutableUiState.update { it.copy(error = null) }
        }
    }
}
