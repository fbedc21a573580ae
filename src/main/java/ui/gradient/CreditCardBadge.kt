/*
 * Renders a tappable pill-shaped badge that shows a count beside a tinted icon, with a sheen
 * sweeping across it. The Card handles clicks and draws the 26dp rounded outline over a
 * transparent fill. A Box inside it applies the shimmer and centers a Row that holds the count
 * text, a 6dp gap and the icon.
 */
package ui.gradient

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.open.smart.ai.chatbot.R
import app.ui.shimmerEffect
import app.theme3.AppTypography
import app.theme3.ThemeColors

/**
 * Any Int count is shown as its plain decimal string, so zero and negative values are shown as
 * they are. onClick runs on every tap of the card.
 */
@Composable
fun CreditCardBadge(
    count: Int,
    onClick: () -> Unit
) {
    Card(
        onClick = onClick,
        shape = RoundedCornerShape(26.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.Transparent
        ),
        border = BorderStroke(1.dp, ThemeColors.colorSlot80)
    ) {
        // The shimmer is set on this inner Box rather than on the Card, so the sweep is drawn
        // within the card's content area, inside its border.
        Box(
            modifier = Modifier
                .shimmerEffect(
                    listOf(
                        Color.Transparent,
                        Color.White.copy(alpha = 0.9f),
                        Color.Transparent
                    ),
                    1500
                ),
            contentAlignment = Alignment.Center
        ) {
            // fillMaxHeight lets the row take the card's full height so the vertically centered
            // children line up, and the 12dp horizontal padding gives the pill its side margins.
            Row(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(horizontal = 12.dp),
                horizontalArrangement = Arrangement.Center
            ) {

                Text(
                    text = count.toString(),
                    modifier = Modifier.align(Alignment.CenterVertically),
                    style = AppTypography.labelMediumVariant
                )

                Spacer(Modifier.width(6.dp))

                // With a null contentDescription, accessibility services announce only the count.
                // The icon is drawn in a fixed 12 by 30 dp box and recolored with colorSlot32
                // whatever the drawable's own colors are.
                Icon(
                    painter = painterResource(id = R.drawable.ic_credit_glitter),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .height(30.dp)
                        .width(12.dp),
                    tint = ThemeColors.colorSlot32
                )
            }
        }
    }
}
