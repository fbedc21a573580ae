/*
 * A width and height pair of Coil dimensions, with equality and hashing over both. ORIGINAL has
 * both sides Undefined. A view laid out with WRAP_CONTENT on a side resolves that side to
 * Undefined.
 */
package sizing

import coil.size.Dimension

class Size(
    val width: Dimension,
    val height: Dimension,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Size) return false

        if (width != other.width) return false
        if (height != other.height) return false

        return true
    }

    override fun hashCode(): Int {
        var result = width.hashCode()
        result = 31 * result + height.hashCode()
        return result
    }

    override fun toString(): String {
        return "Size(width=$width, height=$height)"
    }

    companion object {
        val ORIGINAL = Size(Dimension.Undefined, Dimension.Undefined)
    }
}
