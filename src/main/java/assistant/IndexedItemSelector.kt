/*
 * Applies itemSelector to the item at an index; out-of-range indices throw.
 */
package assistant

internal class IndexedItemSelector<T, R>(
    private val itemSelector: (T) -> R,
    private val items: List<T>
) : (Int) -> R {
    override fun invoke(index: Int): R =
        itemSelector(items[index])
}
