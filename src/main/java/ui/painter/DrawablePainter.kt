/*
 * Wraps an Android Drawable as a Compose Painter and ties the drawable's lifecycle to being
 * remembered. Alpha, color filter and layout direction are pushed onto the drawable. Each draw
 * resizes the bounds to the draw area and renders onto the native canvas between save and restore.
 * When remembered, it installs a PainterCallback, makes the drawable visible and starts it if it
 * is Animatable. Forgetting or abandoning it undoes those steps. The callback updates two mutable
 * states, so changes to the drawable cause a redraw and a new intrinsic size.
 */
package ui.painter

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asAndroidColorFilter
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

internal class DrawablePainter(
    val drawable: Drawable,
) : Painter(), RememberObserver {
    /**
     * This is only ever incremented, and the number itself has no meaning beyond being a changing
     * state.
     */
    internal var invalidateCount by mutableStateOf(0)

    internal val intrinsicSizeState = mutableStateOf(calculateIntrinsicSize(drawable))

    /**
     * The lazy delegate gives this painter one callback instance, created when onRemembered first
     * sets it.
     */
    private val callback by lazy { PainterCallback(painter = this) }

    init {
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }

    override fun applyAlpha(alpha: Float): Boolean {
        // For example, alpha 0.5 gives 127.5, which rounds to 128. coerceIn clamps any alpha
        // outside 0 to 1 into the valid range.
        drawable.alpha = (alpha * 255).roundToInt().coerceIn(0, 255)
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        drawable.colorFilter = colorFilter?.asAndroidColorFilter()
        return true
    }

    override fun applyLayoutDirection(layoutDirection: LayoutDirection): Boolean {
        return drawable.setLayoutDirection(
            when (layoutDirection) {
                LayoutDirection.Ltr -> View.LAYOUT_DIRECTION_LTR
                LayoutDirection.Rtl -> View.LAYOUT_DIRECTION_RTL
            },
        )
    }

    override val intrinsicSize: Size
        // Read the mutable state so that this is observed in composition
        get() = intrinsicSizeState.value

    override fun DrawScope.onDraw() {
        // Reads `invalidateCount` so that if the Drawable changes, we get
        // re-drawn
        val invalidateCount = invalidateCount

        // Update the bounds with the current size
        val canvas = drawContext.canvas
        // Sizes are rounded to the nearest pixel, so a 99.6 by 40.4 area gives bounds of 100 by
        // 40.
        val width = size.width.roundToInt()
        val height = size.height.roundToInt()
        drawable.setBounds(0, 0, width, height)

        // Restore the canvas so that any canvas transforms do not affect
        // other draw calls
        try {
            canvas.save()
            drawable.draw(canvas.nativeCanvas)
        } finally {
            canvas.restore()
        }
    }

    override fun onRemembered() {
        drawable.callback = callback

        // The second argument tells the drawable to act as if it has just become visible, for
        // example restarting an animation from its beginning.
        drawable.setVisible(true, true)
        if (drawable is Animatable) {
            drawable.start()
        }
    }

    override fun onAbandoned() {
        if (drawable is Animatable) {
            drawable.stop()
        }
        drawable.setVisible(false, false)
        // Clearing the callback stops later invalidations and scheduling requests from reaching
        // this painter.
        drawable.callback = null
    }

    override fun onForgotten() {
        onAbandoned()
    }
}
