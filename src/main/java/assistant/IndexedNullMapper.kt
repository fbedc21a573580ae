/*
 * Applies nullSelector to the item at an index; out-of-range indices throw.
 */
package assistant

internal class IndexedNullMapper (
    private val nullSelector: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? =
        nullSelector(items[index])
}
