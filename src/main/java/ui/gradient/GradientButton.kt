/*
 * Draws a rounded button labelled "Upgrade Premium" with a themed container color and a 1 dp
 * border painted with a two-color gradient. A preview composable places one inside a card with a
 * click handler that does nothing.
 */
package ui.gradient

import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme3.ThemeColors
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.unit.dp

@Composable
fun GradientButtonPreview() {
    // The Int form of RoundedCornerShape is a percent of the shorter side, so 33 gives strongly
    // rounded corners that match the button inside.
    Card(
        modifier = Modifier,
        shape = RoundedCornerShape(33),
        content = {
            GradientButton(onClick = { })
        }
    )
}

@Composable
fun GradientButton(
    onClick: () -> Unit
) {
    val colors = listOf(
        ThemeColors.colorSlot09, ThemeColors.colorSlot10
    )
    // linearGradient resolves the infinite offsets to the drawn width and height, so the gradient
    // spans the whole border at any button size. TileMode.Clamp holds the end colors beyond the
    // stops.
    Button(
        onClick = onClick,
        modifier = Modifier,
        shape = RoundedCornerShape(33),
        colors = ButtonDefaults.buttonColors(containerColor = ThemeColors.buttonContainer),
        // Border gradient runs from the bottom-left to the top-right corner
        border = BorderStroke(
            1.dp,
            Brush.linearGradient(
                colors,
                Offset(0.0f, Float.POSITIVE_INFINITY),
                Offset(Float.POSITIVE_INFINITY, 0.0f),
                TileMode.Clamp
            )
        ),
        content = {
            Text(text = "Upgrade Premium")
        }
    )
}
