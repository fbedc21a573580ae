package app.draw.shadow

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import graphics.ColorValue

/**
 * offsetX and offsetY are fixed at 0, so the rect spans the full width and size only lowers its
 * top edge.
 */
public fun Modifier.shadow(
    color: Long = ColorValue.ShadowDefault,
    cornerRadius: Float = 0f,
    blurRadius: Float = 0f,
    size: Float = 0f,
    modifier: Modifier.Companion = Modifier
): Modifier {
    // The shadow is drawn behind this node's content, at the chain position where it is called.
    return this.then(
        modifier.drawBehind(
            BlurShadowDraw(
                offsetX = 0f,
                offsetY = 0f,
                size = size,
                blurRadius = blurRadius,
                color = color,
                cornerRadius = cornerRadius
            )
        )
    )
}
