/*
 * A ViewSizeResolver over a given view whose padding subtraction comes from the constructor flag
 * rather than the interface default of true. Equality and hashing use both the view and the flag,
 * so resolvers over one view with different flags differ.
 */
package sizing

import android.view.View

class ViewResolverImpl<T : View>(
    override val view: T,
    val subtractPadding: Boolean,
) : ViewSizeResolver<T> {

    override val shouldSubtractPadding: Boolean
        get() = subtractPadding

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ViewResolverImpl<*>) return false

        if (view != other.view) return false
        if (subtractPadding != other.subtractPadding) return false

        return true
    }

    override fun hashCode(): Int {
        var result = view.hashCode()
        result = 31 * result + subtractPadding.hashCode()
        return result
    }
}
