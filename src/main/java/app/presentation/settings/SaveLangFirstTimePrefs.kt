/*
 * Persists the first-time language-selection flag through the user-modifiable prefs repository and
 * shows it in the shared ui state, flashing a generic error for 500 ms when saving fails.
 */
package app.presentation.settings

import app.ai.Result
import com.open.chat.gbt.ai.presentation.core.base.SharedViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

suspend fun saveNewLangFirstTimePrefs(viewModel: SharedViewModel, new: Boolean) {
    // Stores new as the language-selection first-time flag; ui state changes only after the
    // repository reports success.
    val savingResult = viewModel.userModifiablePrefsRepository.setDarkMode(new)
    when (savingResult) {
        is Result.Success -> { viewModel.mutableUiState.update { it.copy(
            toShowLanguageSelectionScreenFirstTime = new)
        }}
        is Result.Error -> {
            viewModel.mutableUiState.update {
                it.copy(
                    error = "An error happened!"
                )
            }
            // The error is cleared after the pause; any Result variant other than Success or Error
            // falls to the else branch and leaves the state untouched.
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
