package com.open.chat.gbt.ai.presentation.voice_assistant_screen

// Applies the mapper to the list item at the given index.
class IndexedItemMapperAlt(
    val itemMapper: (Any?) -> Any?,
    val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // An out-of-range index throws here, and the mapper is never called.
        val item = items[index]
        return itemMapper(item)
    }

}
