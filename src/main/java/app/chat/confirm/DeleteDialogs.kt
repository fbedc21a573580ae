/*
 * Holds the shared bodies of the confirmation sheet's two buttons, plus a private deletion prompt
 * built on showConfirmDialog.
 */
package app.chat.confirm

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme3.AppTypography
import app.theme3.ThemeColors
import com.open.smart.ai.chatbot.R

/**
 * The ColumnScope receiver matches the content slot of a Material3 Card, so this lambda is passed
 * straight in as content. The fixed 48dp height gives both buttons the same size. Background comes
 * before padding, so the fill covers the full width and only the label is inset.
 */
val deleteButtonContent: @Composable ColumnScope.() -> Unit = {
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .background(ThemeColors.colorSlot48)
            .padding(horizontal = 12.dp)
    ) {
        Text(
            text = stringResource(R.string.delete_button),
            style = AppTypography.headlineSmallEmphasized
        )
    }
}

/**
 * Uses the same colour as the sheet background, so the Card's border is what sets this button
 * apart from the sheet.
 */
val cancelButtonContent: @Composable ColumnScope.() -> Unit = {
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .background(ThemeColors.colorSlot42)
    ) {
        Text(
            text = stringResource(R.string.cancel),
            style = AppTypography.headlineSmallEmphasized
        )
    }
}

/**
 * Supplies a fixed English message and empty callbacks, so neither a button nor a backdrop tap
 * runs any action from this instance.
 */
private val confirmDeleteContent: @Composable () -> Unit = {
    showConfirmDialog(
        confirmMessage = "Would you like to delete the selected conversations?",
        onConfirm = {},
        onDismiss = {}
    )
}
