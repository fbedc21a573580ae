/*
 * Helpers for the painter: a main-thread Handler created on first use, and conversion of a
 * drawable's intrinsic pixel size into a Compose Size.
 */
package ui.painter

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import androidx.compose.ui.geometry.Size

internal val mainHandler by lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }

/**
 * If either intrinsic dimension is negative, the result is Size.Unspecified.
 */
internal fun calculateIntrinsicSize(drawable: Drawable): Size =
    if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
        Size(
            width = drawable.intrinsicWidth.toFloat(),
            height = drawable.intrinsicHeight.toFloat(),
        )
    } else {
        // The drawable reports no intrinsic size
        Size.Unspecified
    }
