/*
 * Always returns a preset size; two resolvers are equal when their sizes are equal.
 */
package sizing

class FixedSizeResolver(
    private val size: Size,
) : SizeResolver {
    override suspend fun size() = size

    override fun equals(other: Any?) = other is FixedSizeResolver && size == other.size

    override fun hashCode() = size.hashCode()
}
