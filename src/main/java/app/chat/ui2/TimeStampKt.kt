/*
 * Draws a time string as a small centred chip: a full-width row centres a Card, and the Card's
 * inner row pads the text with spacers.
 */
package app.chat.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme3.AppTypography
import app.theme3.ThemeColors

@Composable
fun TimeStamp(time: String){
    Row(modifier = Modifier.fillMaxWidth(1.0f),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top){
        // Percent corners scale with the smaller side of the card, so a 20.dp tall chip gets
        // corners of 8.4.dp, close to a pill shape.
        Card(
            // Corner radius given in percent of the card size
            shape = RoundedCornerShape(42),
            colors = CardDefaults.cardColors(containerColor = ThemeColors.timestampContainer)
        ){
            Row(modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
            ) {
                // The Card adds no padding of its own, so these 4.dp spacers on each side of the
                // text form the chip's horizontal inset.
                Spacer(modifier = Modifier.width(4.dp))

                // copy keeps the timestamp style's font settings but replaces its colour with
                // light grey.
                Text(
                    text = time,
                    style = AppTypography.timestampStyle.copy(color = Color.LightGray)
                )

                Spacer(modifier = Modifier.width(4.dp))
            }
        }
    }
}
