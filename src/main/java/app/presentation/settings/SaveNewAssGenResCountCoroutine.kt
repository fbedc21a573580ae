/*
 * Calls refresh on the tracking repository and branches on the returned Result. Success adds one
 * to vipTrackingPrefs.assGenResCount in the shared UI state. Error sets a message, waits, then
 * clears it.
 */
package app.presentation.settings

import app.ai.Result
import com.open.chat.gbt.ai.presentation.core.base.SharedViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

suspend fun saveNewAssGenResCount(viewModel: SharedViewModel) {
    when (viewModel.trackingRepository.refresh()) {
        is Result.Success -> {
            // The new value is the current count plus one, so 2 becomes 3, and the other
            // vipTrackingPrefs fields keep their values.
            val newCount = 1 + viewModel.uiState.value.vipTrackingPrefs.assGenResCount
            viewModel.mutableUiState.update {
                it.copy(
                    vipTrackingPrefs = viewModel.uiState.value.vipTrackingPrefs.copy(
                        assGenResCount = newCount
                    )
                )
            }
        }

        is Result.Error -> {
            viewModel.mutableUiState.update { it.copy(error = "An error happened!") }
            // The error message lasts 500 ms before error returns to null.
            delay(500)
            viewModel.mutableUiState.update { it.copy(error = null) }
        }
    }
}
