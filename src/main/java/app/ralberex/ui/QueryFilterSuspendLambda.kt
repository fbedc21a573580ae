/*
 * Filters the voice-language list by a search query and writes the result into the view model's
 * state flow. A blank query restores the full list from sortedLanguages. Otherwise each language's
 * display name from languageNames is matched case-insensitively as a substring, and the matches go
 * back through sortedLanguages with the selected language. Both branches also store the typed
 * field value, so the text field keeps the user's exact input.
 */
package app.ralberex.ui

import androidx.compose.ui.text.input.TextFieldValue
import app.ai.Language2
import com.open.chat.gbt.ai.presentation.voice_lang_select_bottom_sheet.VoiceLanguageSelectionSheetViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class QueryFilterSuspendLambda(
    val queryValue: TextFieldValue,
    val viewModel: VoiceLanguageSelectionSheetViewModel,
    val languageNames: Map<Language2, String>
) : suspend (CoroutineScope) -> Unit {
    
    override suspend fun invoke(scope: CoroutineScope) {
        val query = queryValue.text.lowercase()
        val trimmedInput = query.trim()
        
        // Whitespace-only input counts as blank, so a query of two spaces shows every language.
        if (trimmedInput.isBlank()) {
            viewModel._state.update { s ->
                s.copy(
                    queryTextFieldValue = queryValue,
                    displayedLangList = viewModel.sortedLanguages.invoke(s.selectedLang, null)
                )
            }
        } else {
            val langNameMap = mutableMapOf<Language2, String>()
            val allLanguages = viewModel.sortedLanguages.invoke(viewModel.state.value.selectedLang, null)
            
            // A language missing from languageNames gets an empty name, and an empty name never
            // contains a non-blank query, so it is always filtered out.
            allLanguages.forEach { lang ->
                langNameMap.put(lang, languageNames.get(lang) ?: "")
            }
            
            viewModel._state.update {
                it.copy(
                    queryTextFieldValue = queryValue,
                    displayedLangList = viewModel.sortedLanguages.invoke(
                        it.selectedLang,
                        langNameMap.toMap().entries
                            .mapNotNull { (lang, name) ->
                                if (name.lowercase().contains(trimmedInput)) {
                                    lang
                                } else {
                                    null
                                }
                            }
                    )
                )
            }
        }
    }
}
