package app.presentation.settings

import app.ai.Language
import app.ai.Result
import com.open.chat.gbt.ai.presentation.core.base.SharedViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

/**
 * Saves the chosen language through uploadFile and never writes it into the UI state. A failure
 * only flashes a generic error for half a second.
 */
internal suspend fun SharedViewModel.saveLanguagePrefs(
    languagePref: Language
) {
    // The language is passed as the lang argument.
    val saveResult = userModifiablePrefsRepository
        .uploadFile(
            lang = languagePref
        )
    when (saveResult) {
        is Result.Success -> {}
        is Result.Error -> {
            mutableUiState.update { thisState ->
                thisState.copy(
                    error = "An error happened!"
                )
            }
            // The caller stays suspended during this delay before error is reset to null.
            delay(500)
            mutableUiState.update { thisState ->
                thisState.copy(
                    error = null
                )
            }
            return
        }
    }
}
