/*
 * Resolves a square size whose sides both equal the display's larger pixel dimension, so a
 * 1080×2400 display gives 2400×2400. Two resolvers are equal when they share an equal context.
 */
package sizing

import coil.size.Dimension

import android.content.Context

class DisplaySizeResolver(
    private val context: Context,
) : SizeResolver {
    override suspend fun size(): Size {
        val metrics = context.resources.displayMetrics
        val maxDimension = maxOf(metrics.widthPixels, metrics.heightPixels)
        val size = Dimension.Pixels(maxDimension)
        return Size(size, size)
    }

    override fun equals(other: Any?) = other is DisplaySizeResolver && context == other.context

    override fun hashCode() = context.hashCode()
}
