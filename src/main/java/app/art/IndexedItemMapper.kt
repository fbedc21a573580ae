/*
 * Maps a list index to the label of the style at that position; an out-of-range index throws.
 */
package app.art

import app.ai.QuateVik

internal class IndexedItemMapper(
    private val mapper: StyleLabelSelector,
    private val items: List<QuateVik>,
) : (Int) -> Any? {
    override fun invoke(it: Int): Any? {
        val item = items[it]
        return mapper(item)
    }
}
