/*
 * Keeps the language screen's state: the language list loaded once at start, plus loading and
 * error flags. The init coroutine reads the first value of getBillingState; on success it fills
 * the list, and on error it falls back to applying English through applyLanguage. Taps arrive
 * through handleAction, which rewrites the selection locally, while Retry launches submitLang in
 * the view model's scope. Every change goes through _state.update, and the UI reads it through
 * uiState.
 */
package com.open.chat.gbt.ai.presentation.language_selection_screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ai.Language
import app.ai.Result
import app.language.selection.LanguageSelectionState
import app.language.selection.submitLang
import chat.domain.SyncRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LanguageSelectionScreenViewModel(
    private val userModifiablePreferencesRepository: SyncRepository
) : ViewModel() {

    private val _state = MutableStateFlow(LanguageSelectionState())
    val uiState =
        _state.asStateFlow()

    init {

        viewModelScope.launch {

            // first() takes one emission and stops collecting, so later changes from the
            // repository do not refresh the list.
            when (val result =
                userModifiablePreferencesRepository.getBillingState()
                    .first()) {
                is Result.Success -> {
                    _state.update {
                        it.copy(
                            languages =
                                result.data!!
                        )
                    }
                }

                is Result.Error ->
                    applyLanguage(
                        Language.ENGLISH
                    )
            }
        }
    }

    /**
     * Persists the language. On success isLoading is cleared.
     */
    internal suspend fun applyLanguage(
        language: Language
    ) {
        val result =
            userModifiablePreferencesRepository.uploadFile(
                language
            )
        when (result) {
            is Result.Success -> {
                _state.update {
                    it.copy(
                        isLoading = false
                    )
                }
            }

            is Result.Error -> {
                // Show the error briefly, then clear it
                _state.update {
                    it.copy(
                        error = "An error happened!"
                    )
                }
                // The coroutine suspends here for 500 ms; isLoading is not touched on this path,
                // so it keeps its prior value.
                delay(
                    500
                )
                _state.update {
                    it.copy(
                        error = null
                    )
                }
            }
        }
        return
    }
    fun handleAction(
        action: LanguageSelectionAction
    ) {
        when (action) {
            is LanguageSelectionAction.SetSelection -> {
                // A single choice: the tapped language is marked and every other one unmarked.
                val newList = uiState.value.languages.toMutableList()
                // Example: with English selected, tapping French gives English false and French
                // true; tapping the selected one again keeps it true, since the match is by
                // language, not a toggle.
                newList.replaceAll { item ->
                    item.copy(
                        isSelected = item.language == action.item.language
                    )
                }
                _state.update {
                    it.copy(
                        languages = newList.toList()
                    )
                }
            }
            is LanguageSelectionAction.Retry -> {
                viewModelScope.launch {
                    submitLang()
                }
            }
        }
    }
}
