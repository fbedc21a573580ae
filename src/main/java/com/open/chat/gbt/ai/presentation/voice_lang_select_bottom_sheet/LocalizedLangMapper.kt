/*
 * Text field change handler that pairs each new value with every language's localized name, then
 * forwards both.
 */
package com.open.chat.gbt.ai.presentation.voice_lang_select_bottom_sheet

import android.content.Context
import androidx.compose.ui.text.input.TextFieldValue
import extensions.getStringResId
import app.ai.Language2 as Language

class LocalizedLangMapper(
    val onResult: (TextFieldValue, Map<Language, String>) -> Unit,
    val context: Context) : (TextFieldValue) -> Unit
{
    override operator fun invoke(textFieldVal: TextFieldValue) {
        // Rebuilt on every keystroke from all Language values, each resolved through the context's
        // string resources.
        val localizedLang: Map<Language, String> =
            Language.values().associateWith { lang -> context.getString(lang.getStringResId()) }.toMap()

        onResult(textFieldVal, localizedLang)
    }
}
