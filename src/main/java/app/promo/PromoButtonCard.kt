/*
 * Draws a promo button label on a gradient background with a shimmer modifier. The text comes from
 * a MutableState that the class holds. Reading its value during composition makes the label
 * recompose whenever that state changes.
 */
package app.promo

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme3.AppTypography
import app.ui.shimmerEffect
import app.draw.shadow.gradientStart

class PromoButtonCard(private val buttonText: MutableState<String>) {
    @Composable
    fun ColumnScope.View() {
        // The transparent, near-opaque white, transparent stops are passed with 1500 to
        // shimmerEffect.
        val colorsGradient = listOf(
            Color.Transparent,
            Color.White.copy(alpha = 0.9f),
            Color.Transparent,
        )
        Box(
            modifier = Modifier.gradientStart(
            ).shimmerEffect(colorsGradient, 1500),
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier.padding(horizontal = 12.dp)
            ) {
                // Equal 8 dp spacers above and below give the label symmetric vertical room inside
                // the shimmer box.
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = buttonText.value,
                    style = AppTypography.labelMedium
                )
                Spacer(modifier = Modifier.height(8.dp))
            }
        }
    }
}
