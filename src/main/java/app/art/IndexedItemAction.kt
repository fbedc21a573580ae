/*
 * Turns an index into its item and returns what the callback gives for it.
 */
package app.art

class IndexedItemAction(
    val callback: (Any?) -> Any?,
    val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(v: Int): Any? = callback(this.items[v])
}
