/*
 * Holds the state of the voice language bottom sheet and updates it from three kinds of events.
 * Selecting a language stores it and, when all languages are to be shown, rebuilds the displayed
 * list with that language first. Loading launches a query filter in viewModelScope, and clearing
 * resets the query field.
 */
package com.open.chat.gbt.ai.presentation.voice_lang_select_bottom_sheet

import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ai.Language2
import app.ralberex.ui.QueryFilterSuspendLambda
import app.ralberex.ui.VoiceLanguageSelectionSheetState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class VoiceLanguageSelectionSheetViewModel : ViewModel() {

    internal val _state = MutableStateFlow(VoiceLanguageSelectionSheetState())
    val state = _state.asStateFlow()

    fun onEvent(event: VoiceLanguageEvent) {
        when (event) {
            is VoiceLanguageEvent.LanguageSelected -> {
                val langChosen = event.selectedLang
                if (event.mustDisplayAllLang) {
                    _state.update {
                        it.copy(
                            displayedLangList = sortedLanguages(langChosen, null),
                            selectedLang = langChosen
                        )
                    }
                } else {
                    _state.update {
                        it.copy(
                            selectedLang = langChosen
                        )
                    }
                }
            }

            is VoiceLanguageEvent.LoadLanguage -> {
                // The filter lambda is given the query, this view model and the language names;
                // the launched coroutine is cancelled together with viewModelScope.
                viewModelScope.launch(
                    block = QueryFilterSuspendLambda(event.queryValue, this, event.languageNames)
                )
            }

            is VoiceLanguageEvent.ClearEvent -> {
                _state.update { it.copy(queryTextFieldValue = TextFieldValue()) }
            }
        }
    }

    // Puts the selected language first; with a given list it is only put back if the list holds the current selection
    internal val sortedLanguages: (Language2, List<Language2>?) -> List<Language2> =
        { selectedLang, languageNames ->
            languageNames?.let { it ->
                it.toMutableList().apply {
                    remove(Language2.UNDETERMINED)
                    remove(selectedLang)
                    // This checks the stored selection, not the selectedLang argument. For
                    // example, with list [A, B], argument B and stored selection A, removing B
                    // leaves [A], the list holds A, so the result is [B, A]; with a stored
                    // selection C the result is just [A].
                    if (it.contains(_state.value.selectedLang)) {
                        add(0, selectedLang)
                    }
                }.toList()
            } ?: Language2.values().toMutableList().apply {
                remove(Language2.UNDETERMINED)
                remove(selectedLang)
                add(0, selectedLang)
            }.toList()
        }

}
