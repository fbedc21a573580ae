/*
 * Defers mapping an element of list until it is looked up by index.
 */
package assistant

fun indexedListMapper(
    mapper: (Any?) -> Any?,
    list: List<Any?>
): (index: Int) -> Any? {
    // An out-of-range index throws when called.
    return { index: Int ->
        mapper(
            list.get(index)
        )
    }
}
