/*
 * Saves whether the onboarding screen should show through the onboarding repository and copies the
 * flag into the shared ui state after a successful save; a failed save flashes an error instead.
 */
package app.presentation.settings

import app.ai.Result
import com.open.chat.gbt.ai.presentation.core.base.SharedViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

suspend fun saveNewOnboardingPrefs(viewModel: SharedViewModel, new: Boolean) {
    val savingResult = viewModel.onboardingRepository.setEnabled(new)
    // toShowOnboardingScreen is updated only on success, so a failed save leaves the previous flag in
    // place.
    when (savingResult) {
        is Result.Success -> { viewModel.mutableUiState.update { it.copy(
            toShowOnboardingScreen = new)
        }}
        is Result.Error -> {
            viewModel.mutableUiState.update {
                it.copy(
                    error = "An error happened!"
                )
            }
            // The error holds for 500 ms, and this suspend function does not return until it is
            // reset to null.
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
