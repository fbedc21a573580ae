/*
 * Applies the first selected language in the view model's state, and returns without applying
 * anything when none is selected.
 */
package app.language.selection

import com.open.chat.gbt.ai.presentation.language_selection_screen.LanguageSelectionScreenViewModel

suspend fun LanguageSelectionScreenViewModel.submitLang() {
    val selected = uiState.value.languages.firstOrNull { it.isSelected } ?: return
    applyLanguage(selected.language)
}
