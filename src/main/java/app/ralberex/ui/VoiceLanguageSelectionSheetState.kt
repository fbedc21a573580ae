/*
 * Holds the sheet's query field, shown languages and selection; defaults are empty with
 * UNDETERMINED selected.
 */
package app.ralberex.ui

import androidx.compose.ui.text.input.TextFieldValue
import app.ai.Language2

data class VoiceLanguageSelectionSheetState(
    val queryTextFieldValue: TextFieldValue = TextFieldValue(),
    val displayedLangList: List<Language2> = emptyList(),
    val selectedLang: Language2 = Language2.UNDETERMINED,
)
