/*
 * Fills a lazy list with the sheet state's displayed languages, marks the selected one and wires
 * each row to the selection callback.
 */
package com.open.chat.gbt.ai.presentation.voice_lang_select_bottom_sheet

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import app.ai.Language2 as Language
import app.ralberex.ui.VoiceLanguageSelectionSheetState

/**
 * Content of the language list: one item per displayed language.
 */
class LangLazyList(
    val state: VoiceLanguageSelectionSheetState,
    val onSelect: (Language) -> Unit) : (LazyListScope) -> Unit
{

    override operator fun invoke(internalLazyList: LazyListScope) {

        // Keys come from labels, so displayedLangList must not repeat a label, because Compose
        // rejects duplicate keys.
        internalLazyList.items(
            items = state.displayedLangList,
            key = LangLabelSelector) { lang ->
            LanguageItem(lang, state.selectedLang == lang, InvokeLangSelect(onSelect, lang))
        }
    }

}
