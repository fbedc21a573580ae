/*
 * Fetches the item at an index and returns NullResultFunction's null result.
 */
package app.ralberex.ui

class IndexedDefaultMapper(
    val mapper: NullResultFunction,
    val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = mapper.invoke(items.get(index))
}
