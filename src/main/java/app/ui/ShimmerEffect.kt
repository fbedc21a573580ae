package app.ui

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * A band of [colors] sweeping left to right over the content, once every [durationMillis]. With
 * no arguments it is the grey placeholder shimmer of loading ads.
 */
fun Modifier.shimmerEffect(
    colors: List<Color> = listOf(
        Color.White.copy(alpha = 0.1f),
        Color.White.copy(alpha = 0.3f),
        Color.White.copy(alpha = 0.1f)
    ),
    durationMillis: Int = 1000
): Modifier = composed {
    val transition = rememberInfiniteTransition(label = "shimmer")
    val progress by transition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(durationMillis, easing = LinearEasing)),
        label = "shimmer"
    )
    drawWithContent {
        drawContent()
        // The band starts one width to the left and leaves one width to the right.
        val x = size.width * (progress * 2f - 1f)
        drawRect(Brush.linearGradient(colors, start = Offset(x, 0f), end = Offset(x + size.width, size.height)))
    }
}
