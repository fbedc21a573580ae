/*
 * Builds a linear gradient over the given colours for the cached draw area and hands it to
 * ColorStopDrawBehind, which fills the node with it; drawWithCache reruns this when the size
 * changes.
 */
package app.draw.shadow

import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

public class ColorListGradientDraw(
    val colors: List<Color>
) : Function1<CacheDrawScope, DrawResult> {
    override fun invoke(cacheScope: CacheDrawScope): DrawResult {
        val start = Offset.Zero
        val size = cacheScope.size

        // The axis is the node's diagonal, for example (0,0) to (300,120) on a 300×120 node.
        val brush = Brush.linearGradient(
            colors,
            start,
            Offset(size.width, size.height),
            TileMode.Clamp
        )

        return cacheScope.onDrawBehind((
            ColorStopDrawBehind(brush = brush)
        ))
    }
}
