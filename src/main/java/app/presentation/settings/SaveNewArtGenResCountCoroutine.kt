/*
 * Calls deleteAccount on the tracking repository and branches on the returned Result. On success
 * vipTrackingPrefs.artGenResCount in the shared UI state goes up by one. On error a message is
 * shown and then cleared, and the caller is suspended during the pause.
 */
package app.presentation.settings

import app.ai.Result
import com.open.chat.gbt.ai.presentation.core.base.SharedViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

suspend fun saveNewArtGenResCount(viewModel: SharedViewModel) {
    when (viewModel.trackingRepository.deleteAccount()) {
        is Result.Success -> {
            // A current count of 0 becomes 1.
            val newCount = 1 + viewModel.uiState.value.vipTrackingPrefs.artGenResCount
            viewModel.mutableUiState.update {
                it.copy(
                    vipTrackingPrefs = viewModel.uiState.value.vipTrackingPrefs.copy(
                        artGenResCount = newCount
                    )
                )
            }
        }

        is Result.Error -> {
            viewModel.mutableUiState.update { it.copy(error = "An error happened!") }
            // Clears error after 500 ms.
            delay(500)
            viewModel.mutableUiState.update { it.copy(error = null) }
        }
    }
}
