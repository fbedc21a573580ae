package app.ads

import android.widget.FrameLayout

/**
 * Shared no-op for the AndroidView `update` block.
 */
internal val BannerAdEmptyBlock: (FrameLayout) -> Unit = {}
