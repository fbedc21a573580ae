/*
 * Maps an index to mapper's result for the item at that position.
 */
package assistant

public class IndexedItemInvoker(private val mapper: (Any) -> Any, private val items: List<Any>): Function1<Int, Any> {
    public override operator fun invoke(_item: Int): Any = mapper(items[_item])
}
