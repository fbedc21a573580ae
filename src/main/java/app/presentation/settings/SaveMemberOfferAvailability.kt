/*
 * Persists the member offer availability flag via setNotifications; success changes no ui state
 * here, while an error shows a generic message for one second before clearing it.
 */
package app.presentation.settings

import app.ai.Result
import com.open.chat.gbt.ai.presentation.core.base.SharedViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

suspend fun saveNewMemberOfferAvailability(viewModel: SharedViewModel, offerAvailability: Boolean) {
    val savingResult = viewModel.userModifiablePrefsRepository.setNotifications(offerAvailability)
    // Only Result.Error touches the ui state here; Success and any other variant do nothing.
    when (savingResult) {
        is Result.Success -> {  }
        is Result.Error -> {
            viewModel.mutableUiState.update {
                it.copy(
                    error = "An error happened!"
                )
            }
            delay(1000)
            viewModel.mutableUiState.update {
                it.copy(
                    error = null
                )
            }
        }
        else -> {  }
    }
}
