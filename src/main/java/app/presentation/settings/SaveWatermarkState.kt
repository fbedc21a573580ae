/*
 * Persists a WatermarkState through the user-modifiable prefs repository and exposes it as
 * toShowNewWatermarkState once saved; failures show a watermark-specific error for half a second.
 */
package app.presentation.settings

import app.ai.Result
import com.open.chat.gbt.ai.presentation.core.base.SharedViewModel
import app.ai.WatermarkState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

suspend fun saveNewWatermarkState(viewModel: SharedViewModel, watermark: WatermarkState) {
    // The watermark is saved through submitFeedback; toShowNewWatermarkState changes only when
    // that succeeds.
    val savingResult = viewModel.userModifiablePrefsRepository.submitFeedback(watermark)
    when (savingResult) {
        is Result.Success -> { viewModel.mutableUiState.update { it.copy(
            toShowNewWatermarkState = watermark)
        }}
        is Result.Error -> {
            // Unlike the generic message in the other settings savers, this text names the
            // watermark, so the user can see which save failed.
            viewModel.mutableUiState.update {
                it.copy(
                    error = "Cannot save new watermark state!"
                )
            }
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
