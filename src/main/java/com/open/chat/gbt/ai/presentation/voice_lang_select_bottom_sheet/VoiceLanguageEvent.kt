package com.open.chat.gbt.ai.presentation.voice_lang_select_bottom_sheet

import androidx.compose.ui.text.input.TextFieldValue
import app.ai.Language2

/**
 * What the voice-language sheet sends to its view model: a chosen language (with the full list
 * rebuilt around it when the sheet opens), a new search query with each language's shown name,
 * and clearing the query.
 */
sealed interface VoiceLanguageEvent {
    data class LanguageSelected(val selectedLang: Language2, val mustDisplayAllLang: Boolean) : VoiceLanguageEvent
    data class LoadLanguage(val queryValue: TextFieldValue, val languageNames: Map<Language2, String>) : VoiceLanguageEvent
    object ClearEvent : VoiceLanguageEvent
}
