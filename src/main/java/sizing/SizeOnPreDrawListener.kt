/*
 * Waits until a view can report a size. Before each draw it retries the resolver. On the first
 * non-null size it unregisters itself and resumes the waiting coroutine.
 */
package sizing

import android.view.ViewTreeObserver
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class SizeOnPreDrawListener(
    private val resolver: ViewSizeResolver<*>,
    private val observer: ViewTreeObserver,
    private val continuation: Continuation<Size>
) : ViewTreeObserver.OnPreDrawListener {

    /**
     * Guards against a second resume if another pre-draw pass arrives before the removal takes
     * effect, because resuming a continuation twice throws.
     */
    private var resumed = false

    override fun onPreDraw(): Boolean {
        val size = ViewSizeResolver.resolveSize(resolver)
        if (size != null) {
            ViewSizeResolver.removePreDrawListener(resolver, observer, this)

            if (!resumed) {
                resumed = true
                continuation.resume(size)
            }
        }
        // Returning true never cancels the pending draw.
        return true
    }
}
