/*
 * Maps an index to a value by reading items[index] and passing it to mapper; an index outside the
 * list throws.
 */
package app.chat.screen

class IndexedItemMapper(
    private val mapper: Function1<Any?, Any?>,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return mapper(items[index])
    }
}
