/*
 * Turns a list index into keySelector's key for that item, which must be a Language2.
 */
package app.ralberex.ui

import app.ai.Language2

class IndexedItemMapper(
    keySelector: (Language2) -> Any,
    val items: List<Any?>
) : (Int) -> Any? {
    @Suppress("UNCHECKED_CAST")
    val mapper: (Any?) -> Any? = keySelector as (Any?) -> Any?

    override fun invoke(index: Int): Any? = mapper.invoke(items.get(index))
}
