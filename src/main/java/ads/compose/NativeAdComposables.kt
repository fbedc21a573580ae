package ads.compose

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.veltelix.ads.NativeAdView

/**
 * Displays the given native ad view
 * Uses AndroidView to integrate traditional View system into Compose
 */
@Composable
fun NativeAdContent(
    nativeAdView: NativeAdView,
    modifier: Modifier
) {
    // The factory runs once; update swaps in a different nativeAdView passed on recomposition.
    AndroidView(
        factory = { ctx ->
            FrameLayout(ctx).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // A View can have only one parent; adding a nativeAdView that is already attached
                // elsewhere throws IllegalStateException.
                addView(nativeAdView)
            }
        },
        modifier = modifier,
        update = { container ->
            if (container.getChildAt(0) !== nativeAdView) {
                container.removeAllViews()
                container.addView(nativeAdView)
            }
        }
    )
}
