/*
 * Saves a topic through the tracking repository and, only on success, copies it into the VIP
 * tracking prefs of the shared ui state; on error a generic message is shown, then cleared.
 */
package app.presentation.settings

import app.ai.Result
import com.open.chat.gbt.ai.presentation.core.base.SharedViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

suspend fun saveNewCurrentTopicForVipPrefs(viewModel: SharedViewModel, topic: String) {
    val savingResult = viewModel.trackingRepository.setName(topic)
    when (savingResult) {
        // The topic is written into the VIP prefs taken from the public ui state
        is Result.Success -> { viewModel.mutableUiState.update { it.copy(
            vipTrackingPrefs = viewModel.uiState.value.vipTrackingPrefs.copy(currentTopic = topic))
        }}
        is Result.Error -> {
            viewModel.mutableUiState.update {
                it.copy(
                    error = "An error happened!"
                )
            }
            // Suspends the caller for 500 ms so the error stays visible; the next update sets
            // error to null whatever it holds by then.
            delay(500)
            viewModel.mutableUiState.update {
                it.copy(
                    error = null
                )
            }
        }
        else -> {  }
    }
}
