/*
 * Draws three small white dots that bob upward one after another as a loading animation. One
 * infinite transition drives three floats, each animated by DotFadeKeyframes with start delays 200
 * ms apart, so the dots rise in turn within a 700 ms cycle. Each float is read as an upward dp
 * offset for its dot. LoadingDotsPreview runs the same animation inside a rounded, padded bubble
 * with a theme background.
 */
package app.ui.loading

import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.theme3.ThemeColors
import androidx.compose.ui.graphics.Color

@Composable
fun LoadingDots(modifier: Modifier = Modifier) {
    val transition = rememberInfiniteTransition()
    // initialValue and targetValue are both 0 because the keyframes supply the whole motion, and
    // it * 200 gives delays of 0, 200 and 400.
    val dotOffsets = buildList {
        repeat(3) {
            add(
                transition.animateFloat(
                    initialValue = 0f,
                    targetValue = 0f,
                    animationSpec = infiniteRepeatable(
                        animation = keyframes(DotFadeKeyframes(it * 200))
                    )
                )
            )
        }
    }
    Row(modifier) {
        dotOffsets.forEach {
            Spacer(
                Modifier
                    .size(dotSize.dp)
                    .offset(y = -it.value.dp)
                    .background(dotColor, CircleShape)
            )
            // A gap follows every dot, including the last, so the row ends with an extra 2 dp.
            Spacer(Modifier.width(dotGap.dp))
        }
    }
}

private const val dotSize = 4f
private val dotColor = Color.White
private const val dotGap = 2f

@Composable
fun LoadingDotsPreview() {
    val transition = rememberInfiniteTransition()
    val dotOffsets = buildList {
        repeat(3) {
            add(
                transition.animateFloat(
                    initialValue = 0f,
                    targetValue = 0f,
                    animationSpec = infiniteRepeatable(
                        animation = keyframes(DotFadeKeyframes(it * 200))
                    )
                )
            )
        }
    }
    // The 26 dp top padding on the bubble keeps the dots, lifted up to 6 dp, inside the clipped
    // shape.
    Column(Modifier.padding(start = 8.dp, top = 2.dp, bottom = 2.dp)) {
        // Bubble with a flat bottom-start corner around the dots
        Row(
            Modifier
                .clip(RoundedCornerShape(8.dp, 8.dp, 8.dp, 0.dp))
                .background(ThemeColors.colorSlot39)
                .padding(start = 8.dp, top = 26.dp, end = 20.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.Center
        ) {
            dotOffsets.forEach {
                Spacer(
                    Modifier
                        .size(dotSize.dp)
                        .offset(y = -it.value.dp)
                        .background(dotColor, CircleShape)
                )
                Spacer(Modifier.width(dotGap.dp))
            }
        }
    }
}
