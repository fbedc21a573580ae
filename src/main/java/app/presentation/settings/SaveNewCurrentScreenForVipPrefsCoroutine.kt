package app.presentation.settings

import app.ai.Result
import com.open.chat.gbt.ai.presentation.core.base.SharedViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

suspend fun saveNewCurrentScreenForVipPrefs(screen: String, viewModel: SharedViewModel) {
    // currentScreen takes the value of screen only after this call succeeds with that same value.
    when (viewModel.trackingRepository.setEmail(screen)) {
        is Result.Success -> {
            viewModel.mutableUiState.update {
                it.copy(
                    vipTrackingPrefs = viewModel.uiState.value.vipTrackingPrefs.copy(
                        currentScreen = screen
                    )
                )
            }

        }

        is Result.Error -> {
            viewModel.mutableUiState.update { it.copy(error = "An error happened!") }
            // On failure currentScreen keeps its old value; the error shows for 500 ms.
            delay(500)
            viewModel.mutableUiState.update { it.copy(error = null) }
        }
    }
}
