/*
 * Forwards a Drawable's callbacks to its DrawablePainter. An invalidation increments the painter's
 * redraw counter and recomputes its intrinsic size. Scheduled runnables are posted to, and removed
 * from, the main-thread handler.
 */
package ui.painter

import android.graphics.drawable.Drawable

internal class PainterCallback(
    val painter: DrawablePainter,
) : Drawable.Callback {
    override fun invalidateDrawable(d: Drawable) {
        painter.invalidateCount++

        // Update intrinsicSize
        val intrinsicSize = calculateIntrinsicSize(painter.drawable)
        painter.intrinsicSizeState.value = intrinsicSize
    }

    override fun scheduleDrawable(d: Drawable, what: Runnable, time: Long) {
        mainHandler.postAtTime(what, time)
    }

    override fun unscheduleDrawable(d: Drawable, what: Runnable) {
        mainHandler.removeCallbacks(what)
    }
}
