/*
 * Holds the themes preview screen state and applies theme choices through the injected
 * ChatStreamSource. On creation it reads the sourceDest and selectedTheme navigation arguments: an
 * empty selectedTheme loads the stored theme asynchronously, while any other value is mapped to a
 * Color at once. onAction either records a pending selection or launches applyThemeSelection for
 * it, so a selection must be recorded before a confirm is sent.
 */
package com.open.chat.gbt.ai.presentation.themes_preview_screen

import app.ai.Color
import app.ai.Result
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import chat.domain.ChatStreamSource
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.theme2.ThemesPreviewState

class ThemesPreviewScreenViewModel(
    internal val themeRepository: ChatStreamSource,
    savedStateHandle: SavedStateHandle
): ViewModel() {
    internal val _uiState = MutableStateFlow(ThemesPreviewState())
    val uiState = _uiState.asStateFlow()

    init {
        // Both arguments must be present; a missing key makes checkNotNull throw
        // IllegalStateException during construction.
        val sd = checkNotNull(savedStateHandle.get<String>("sourceDest"))
        val selTh = checkNotNull(savedStateHandle.get<String>("selectedTheme"))
        _uiState.update { it.copy(
            sourceDest = sd
        ) }
        if (selTh.isEmpty()) viewModelScope.launch {
            // Only the first emission is used; a non-Success result or null data falls back to
            // GREEN.
            val theme = (themeRepository.getCurrentTheme().first() as? Result.Success)?.data ?: Color.GREEN
            _uiState.update { it.copy(
                currentTheme = theme,
                currentlySelectedTheme = theme
            ) }
        } else {
            _uiState.update { it.copy(
                currentTheme = when (selTh) {
                    "pink" -> Color.PINK; "blue" -> Color.BLUE; "black" -> Color.BLACK
                    else -> Color.GREEN
                },
                isShownFromHome = true,
                isReadyForTrackingScreenAppearance = true
            ) }
        }
    }

    internal suspend fun applyThemeSelection(theme: Color) {
        when(val res = themeRepository.streamChat(theme)) {
            is Result.Success -> _uiState.update { it.copy(
                currentTheme = theme
            ) }
            is Result.Error -> {
                // The chosen theme is still stored as current on error, so the preview shows it
                // either way.
                _uiState.update { it.copy(
                    currentTheme = theme,
                    error = "An error happened!"
                ) }
                // Keep the error visible for a second, then clear it
                delay(1000L)
                _uiState.update { it.copy(
                    error = null
                ) }
            }
        }
    }

    fun onAction(action: ThemesPreviewAction) {
        when(action) {
            is ThemesPreviewAction.ConfirmThemeAction -> {
                // The theme is read before launching, so a later selection does not change what
                // this confirm applies; the call throws if no theme was selected.
                val theme = _uiState.value.currentlySelectedTheme!!
                viewModelScope.launch {
                    applyThemeSelection(theme)
                }
            }
            is ThemesPreviewAction.SetCurrentlySelectedTheme -> {
                val theme = action.selectedTheme
                _uiState.update { it.copy(currentlySelectedTheme = theme) }
            }
        }
    }
}
