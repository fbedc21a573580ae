/*
 * Draws the delete-all row of a context menu: a full-width padded box holding a label that fills
 * the spare width and a 24dp icon that calls onDeleteAll when tapped. The invoke operator has a
 * ColumnScope receiver, so it can only be called inside a Column-based layout such as a menu body.
 */
package app.contextmenu

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ripple
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme3.AppTypography
import app.theme3.ThemeColors
import com.open.smart.ai.chatbot.R

class DeleteAllMenuItem(
    private val onDeleteAll: () -> Unit
){
    @Composable
    operator fun ColumnScope.invoke() {
        // Only the icon below is clickable, so tapping the label or the padding does nothing.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.Black)
                .background(ThemeColors.colorSlot39)
                .padding(8.dp),
            contentAlignment = Alignment.Center
        ) {
            Row(
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(
                    text = stringResource(R.string.delete_all_history_context_menu),
                    modifier = Modifier.weight(1f),
                    style = AppTypography.displayMediumEmphasized.copy(
                        color = ThemeColors.colorSlot46
                    )
                )
                Icon(
                    painter = painterResource(
                        R.drawable.ic_delete_all,
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(bounded = false, radius = 12.dp),
                            onClick = { onDeleteAll() }
                        ),
                    tint = ThemeColors.colorSlot32
                )
            }
        }
    }
}
