package com.open.chat.gbt.ai.presentation.voice_lang_select_bottom_sheet

import androidx.compose.ui.text.input.TextFieldValue
import app.ai.Language2 as Language

/**
 * Sealed, so a when over these three actions needs no else branch.
 */
sealed interface RalbeRexAction
{
    /**
     * Sets the selected lang.
     */
    data class SetSelectedLang(
        val selectedLang: Language,
        val mustDisplayAllLang: Boolean) : RalbeRexAction


    /**
     * Carries the new query value together with the localized language labels.
     */
    data class SetQueryTextFieldValueAndFilter(val newTextFieldVal: TextFieldValue,
                                                val map: Map<Language, String>) : RalbeRexAction

    // Carries no data, so one shared instance is enough.
    object ClearQueryAction : RalbeRexAction
}
