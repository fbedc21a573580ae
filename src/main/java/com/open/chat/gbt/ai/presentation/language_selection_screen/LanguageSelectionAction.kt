/*
 * Actions the language screen sends to handleAction: mark one language, or retry.
 */
package com.open.chat.gbt.ai.presentation.language_selection_screen

import app.ai.LanguageOption

sealed interface LanguageSelectionAction {
    data class  SetSelection(val item: LanguageOption): LanguageSelectionAction
    object Retry: LanguageSelectionAction
}
