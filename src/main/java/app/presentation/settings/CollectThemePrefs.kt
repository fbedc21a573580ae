/*
 * Streams theme results from themeRepository into the UI state: a success replaces currentTheme,
 * and an error hands Color.GREEN to handleChatResponse.
 */
package app.presentation.settings

import app.ai.Color
import app.ai.Result
import com.open.chat.gbt.ai.presentation.core.base.SharedViewModel
import kotlinx.coroutines.flow.update

internal suspend fun SharedViewModel.collectThemePrefs() {
    themeRepository
        .getCurrentTheme()
        .collect { themePrefsFlow ->
            when (themePrefsFlow) {
                is Result.Success -> {
                    // The !! throws NullPointerException if a Success carries null data, which
                    // ends the collection.
                    mutableUiState.update { thisState ->
                        thisState.copy(
                            currentTheme = themePrefsFlow.data!!
                        )
                    }
                }
                is Result.Error -> {
                    // Nothing in the UI state changes here; only handleChatResponse is called.
                    handleChatResponse(
                        newTheme = Color.GREEN
                    )
                }
            }
        }
}
