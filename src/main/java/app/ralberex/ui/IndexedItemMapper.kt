package app.ralberex.ui

import com.open.chat.gbt.ai.presentation.voice_lang_select_bottom_sheet.LanguageKeySelector

class IndexedItemMapper(
    keySelector: LanguageKeySelector,
    val items: List<Any?>
) : (Int) -> Any? {
    /**
     * Unchecked cast: keySelector must accept any element of items, or invoke fails at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    val mapper: (Any?) -> Any? = keySelector as (Any?) -> Any?

    override fun invoke(index: Int): Any? = mapper.invoke(items.get(index))
}
