/*
 * Shows the history menu always expanded, so it stays on screen while the caller composes it. Its
 * column carries onClick, the select row has its own clickable, and the delete-all row is drawn by
 * DeleteAllMenuItem.
 */
package app.contextmenu

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme3.AppTypography
import app.theme3.ThemeColors
import com.open.smart.ai.chatbot.R

/**
 * The session history's menu: a row that starts selecting sessions and the delete-all row.
 * onClick runs on a tap on the menu itself; onDismiss when it is closed from outside.
 */
@Composable
fun HistoryContextMenu(
    onClick: () -> Unit,
    onClickSelect: () -> Unit,
    onClickDeleteAll: () -> Unit,
    onDismiss: () -> Unit
) {
    // expanded is fixed at true, so the menu closes only when the caller stops composing it;
    // onDismiss is the caller's signal to do that.
    DropdownMenu(expanded = true, onDismissRequest = onDismiss) {
        Column(modifier = Modifier.width(200.dp).clickable(onClick = onClick)) {
            // Padding comes after background and clickable, so the color and the tap area include
            // the 8dp inset.
            Text(
                text = stringResource(R.string.select_sessions_context_menu),
                modifier = Modifier
                    .fillMaxWidth()
                    .background(ThemeColors.colorSlot39)
                    .clickable(onClick = onClickSelect)
                    .padding(8.dp),
                style = AppTypography.displayMediumEmphasized.copy(color = ThemeColors.colorSlot46)
            )
            // DeleteAllMenuItem is invoked inside this Column, so its row sits below the select
            // row and within the 200dp width.
            with(DeleteAllMenuItem(onClickDeleteAll)) { invoke() }
        }
    }
}
