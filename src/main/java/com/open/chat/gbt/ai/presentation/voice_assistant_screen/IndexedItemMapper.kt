package com.open.chat.gbt.ai.presentation.voice_assistant_screen

// Applies the mapper to the list item at the given index.
class IndexedItemMapper(
    val itemMapper: (Any?) -> Any?,
    val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // An index outside the list throws before the mapper runs.
        val item = items[index]
        return itemMapper(item)
    }

}
