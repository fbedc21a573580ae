/*
 * Provides two layouts for one settings entry, each built from `item.iconRes()` and
 * `item.title().asString()`. `cardItem` draws a filled card with a colored icon tile, the title
 * and a white arrow button. `rowItem` draws a flat row with a tinted icon, the title, an arrow
 * button and a 1dp divider. In the card, both the card body and the arrow call `onClick`, but the
 * icon tile does not. In the row, the whole column and the arrow call `onClick`.
 */
package app.ui.menu

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import app.chat2.SettingsItem
import app.theme3.AppTypography
import app.theme3.ThemeColors

object MenuItems {

    @Composable
    fun cardItem(item: SettingsItem, onClick: () -> Unit) {
        Card(
            onClick = onClick,
            shape = RoundedCornerShape(4.dp),
            colors = CardDefaults.cardColors(containerColor = ThemeColors.colorSlot36)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // `weight(1f)` makes the icon and title take all the width left over, which pushes
                // the arrow button to the right edge.
                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The tile has its own no-op handler, so a tap on it runs EmptyAction instead
                    // of the card's onClick.
                    IconButton(
                        onClick = EmptyAction,
                        modifier = Modifier.size(40.dp),
                        colors = IconButtonDefaults.iconButtonColors(containerColor = ThemeColors.colorSlot28),
                        content = { ItemIconLambda(item)() }
                    )
                    // No color is set here, so the title takes the content color provided by the
                    // surrounding card.
                    Text(
                        text = item.title().asString(),
                        style = AppTypography.headlineMedium
                    )
                }
                // The arrow handles its own tap and calls the same `onClick`, so a tap on it runs
                // the handler once rather than also triggering the card.
                IconButton(onClick = onClick, content = MenuIcons.whiteArrowIcon)
            }
        }
    }

    @Composable
    fun rowItem(item: SettingsItem, onClick: () -> Unit) {
        // The click area covers the whole column, including the divider and padding.
        // `remember(onClick)` keeps the same wrapper lambda until a different `onClick` is passed,
        // so the modifier is not rebuilt on every recomposition.
        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp)
            .clickable(onClick = remember(onClick) { { onClick() } })) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // No size is given, so the icon uses the default `Icon` size. It is
                    // themed-tinted rather than white as in `cardItem`.
                    Icon(
                        painter = painterResource(item.iconRes()),
                        contentDescription = null,
                        tint = ThemeColors.colorSlot32
                    )
                    Text(
                        text = item.title().asString(),
                        color = ThemeColors.colorSlot29,
                        fontWeight = FontWeight.Medium,
                        style = MaterialTheme.typography.labelLarge
                    )
                }
                // The arrow button takes its own tap before the column's `clickable`, so `onClick`
                // runs once either way.
                IconButton(onClick = onClick, content = MenuIcons.arrowIcon)
            }
            // Thin divider under the row
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(ThemeColors.colorSlot31, RoundedCornerShape(2.dp))
            )
        }
    }
}
