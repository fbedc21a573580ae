/*
 * Renders one lazy-list row for each language index as a LanguageItem. The row is highlighted when
 * its language equals the sheet state's selected language. Tapping it hands that language to
 * onSelect.
 */
package app.ralberex.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ai.Language2
import com.open.chat.gbt.ai.presentation.voice_lang_select_bottom_sheet.InvokeLangSelect
import com.open.chat.gbt.ai.presentation.voice_lang_select_bottom_sheet.LanguageItem

class LanguageItemsRenderer(
    val items: List<Language2>,
    val state: VoiceLanguageSelectionSheetState,
    val onSelect: (Language2) -> Unit,
    changed: Int
) : @Composable (LazyItemScope, Int) -> Unit {
    
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val lang = items.get(index)
        val isSelected = state.selectedLang == lang
        LanguageItem(
            lang = lang,
            isSelected = isSelected,
            onClickSelectLang = remember(onSelect, lang) {
                InvokeLangSelect(onSelect, lang)
            }
        )
    }
}
