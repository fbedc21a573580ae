/*
 * Compose bar for a multi-select mode, with a select-all toggle on the left and a delete button on
 * the right. The caller owns both states: selectAll picks the toggle's label, and checked decides
 * whether delete reacts and how its text is styled. The bar keeps no state of its own and only
 * reports taps through the callbacks.
 */
package selection

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.open.smart.ai.chatbot.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import app.theme3.AppTypography.labelLarge
import app.theme3.AppTypography.labelMedium
import app.theme3.ThemeColors.deleteTextColor

@Composable
fun SelectionBar(
    checked: Boolean,
    selectAll: Boolean,
    onClickSelectAll: () -> Unit,
    onClickDelete: () -> Unit,
    modifier: Modifier = Modifier
) {
    val config = LocalConfiguration.current

    // Width is set to the screen width from the current configuration rather than filling the
    // parent.
    Surface(
        modifier = modifier.width(config.screenWidthDp.dp),
        color = Color.Transparent.copy(alpha = 0.85f)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            TextButton(onClick = { onClickSelectAll() }) {
                // With selectAll false the select-all string shows, and with true the unselect-all
                // string shows, so the caller must update selectAll for the label to change.
                val label = if (!selectAll) {
                    stringResource(R.string.select_all)
                } else {
                    stringResource(R.string.unselect_all)
                }
                Text(
                    text = label,
                    style = labelMedium
                )
            }
            // Delete only reacts while something is checked
            TextButton(onClick = { if (checked) onClickDelete() }) {
                // When checked, labelMedium is used with deleteTextColor; when unchecked, plain
                // labelLarge is used.
                Text(
                    text = stringResource(R.string.delete_button),
                    style = if (checked) labelMedium.copy(color = deleteTextColor) else labelLarge
                )
            }
        }
    }
}
