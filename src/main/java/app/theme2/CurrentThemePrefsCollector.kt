/*
 * Receives theme results from a flow and writes them into the view model's UI state. A success
 * stores the loaded theme. An error falls back to GREEN and sets a message. In both cases the
 * screen is marked ready for appearance tracking.
 */
package app.theme2

import app.ai.Color
import app.ai.Result
import com.open.chat.gbt.ai.presentation.themes_preview_screen.ThemesPreviewScreenViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class CurrentThemePrefsCollector(
    private val viewModel: ThemesPreviewScreenViewModel
) : FlowCollector<Result<Color>> {
    override suspend fun emit(value: Result<Color>) {
        if (value is Result.Success)
            viewModel._uiState.update { currentState ->
                currentState.copy(
                    currentTheme = value.data!!,
                    isReadyForTrackingScreenAppearance = true
                )
            }
        else if (value is Result.Error) {
            viewModel._uiState.update { currentState ->
                currentState.copy(
                    currentTheme = Color.GREEN,
                    isReadyForTrackingScreenAppearance = true,
                    error = "An error happened!"
                )
            }
            // Keeps the error visible for one second before clearing it. Because emit suspends
            // here, the next value from the flow is handled only after that delay.
            delay(1000L)
            viewModel._uiState.update { currentState ->
                currentState.copy(
                    error = null
                )
            }
        }
    }
}
