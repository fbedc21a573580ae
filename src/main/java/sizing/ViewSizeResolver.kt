/*
 * Computes a view's target size from its layout params and measured size, suspending until layout
 * supplies usable values. size() first tries getSize directly. If either side is still unknown, it
 * registers a SizeOnPreDrawListener that retries before each draw and removes itself once it
 * succeeds. The companion exposes getSize and listener removal to that listener.
 */
package sizing

import coil.size.Dimension

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Resolves the size of a [View].
 */
interface ViewSizeResolver<T : View> : SizeResolver {

    /**
     * The [View] used to resolve the size.
     */
    val view: T

    /**
     * If true, subtract the [view]'s padding.
     */
    val shouldSubtractPadding: Boolean
        get() = true

    override suspend fun size(): Size {
        // The listener is attached inside the suspension so a later pre-draw can resume it. The
        // cancellation hook detaches it, so a cancelled request leaves no listener on the view.
        return getSize() ?: suspendCancellableCoroutine { cont ->
            val viewTreeObserver = view.viewTreeObserver
            val preDrawListener = SizeOnPreDrawListener(this, viewTreeObserver, cont)
            viewTreeObserver.addOnPreDrawListener(preDrawListener)
            cont.invokeOnCancellation {
                removePreDrawListener(this, viewTreeObserver, preDrawListener)
            }
        }
    }

    private fun getSize(): Size? {
        // Missing layout params count as MATCH_PARENT, whose value is negative, so this side falls
        // through to the measured size.
        val widthParams = view.layoutParams?.width ?: ViewGroup.LayoutParams.MATCH_PARENT
        val widthPadding = when {
            shouldSubtractPadding -> view.paddingLeft + view.paddingRight
            else -> 0
        }
        // Returns null as soon as the width is unknown, without computing the height.
        val width = calculateDimension(widthParams, view.width, widthPadding) ?: return null

        val heightParams = view.layoutParams?.height ?: ViewGroup.LayoutParams.MATCH_PARENT
        val heightPadding = when {
            shouldSubtractPadding -> view.paddingTop + view.paddingBottom
            else -> 0
        }
        val height = calculateDimension(heightParams, view.height, heightPadding) ?: return null

        return Size(width, height)
    }

    companion object {
        internal fun resolveSize(
            resolver: ViewSizeResolver<*>
        ): Size? = resolver.getSize()

        internal fun removePreDrawListener(
            resolver: ViewSizeResolver<*>,
            observer: ViewTreeObserver,
            preDrawListener: ViewTreeObserver.OnPreDrawListener
        ) = when {
            // A dead observer can no longer be used, so removal goes through the view's current
            // observer instead.
            observer.isAlive -> observer.removeOnPreDrawListener(preDrawListener)
            else -> resolver.view.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
        }

        /**
         * Calculates one dimension of a [View].
         *
         * Wrap content maps to the original size; otherwise the layout size minus padding is used
         * if positive, else the measured size minus padding, else null.
         */
        private fun calculateDimension(
            layoutSize: Int,
            viewSize: Int,
            padding: Int
        ): Dimension? {
            // With padding 20+20, a layout width of 300 gives 260 pixels. MATCH_PARENT (-1) gives
            // -41, so a measured width of 500 yields 460. A measured width of 0 yields null, which
            // makes size() wait for a pre-draw pass.
            return when (layoutSize) {
                ViewGroup.LayoutParams.WRAP_CONTENT -> Dimension.Undefined
                else -> {
                    val paramSize = layoutSize - padding
                    if (paramSize > 0) {
                        Dimension.Pixels(paramSize)
                    } else {
                        val measuredSize = viewSize - padding
                        if (measuredSize > 0) {
                            Dimension.Pixels(measuredSize)
                        } else {
                            null
                        }
                    }
                }
            }
        }
    }
}
