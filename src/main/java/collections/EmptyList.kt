package collections

/**
 * The list with no items (cache.ItemHolder's items).
 */
object EmptyList : List<Nothing> by emptyList()
