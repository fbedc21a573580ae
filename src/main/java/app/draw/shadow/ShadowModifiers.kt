/*
 * Adds a solid or blurred rounded-rect shadow behind the content by appending a drawBehind step
 * that runs BlurShadowDraw.
 */
package app.draw.shadow

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

public fun Modifier.shadow(
    color: Color = Color.Black,
    cornerRadius: Dp = 0.dp,
    blurRadius: Dp = 0.dp,
    size: Dp = 0.dp,
    modifier: Modifier.Companion = Modifier
): Modifier {
    // Both offsets are fixed at zero, so the rect spans the node's width and height with its top
    // edge moved down by size; with all defaults it is an unblurred black rect over the whole
    // node.
    return this.then(
        modifier.drawBehind(
            BlurShadowDraw(
                offsetX = 0.dp,
                offsetY = 0.dp,
                size = size,
                blurRadius = blurRadius,
                color = color,
                cornerRadius = cornerRadius
            )
        )
    )
}
