package app.ads

import android.widget.FrameLayout

/**
 * Shared no-op for the AndroidView `update` block.
 */
internal val PositionedBannerEmptyBlock: (FrameLayout) -> Unit = {}
