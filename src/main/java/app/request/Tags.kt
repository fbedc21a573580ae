/*
 * Wraps a map from class to value; equality and hashing are delegated to the map, and EMPTY holds
 * no entries.
 */
package app.request

class Tags(val tags: Map<Class<*>, Any>) {

    override fun equals(other: Any?) = this === other || other is Tags && tags == other.tags

    override fun hashCode() = tags.hashCode()

    override fun toString() = "Tags(tags=$tags)"

    companion object {
        val EMPTY = Tags(emptyMap())
    }
}
