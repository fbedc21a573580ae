/*
 * Renders one action for the delete dialog. When isConfirm is false it shows a back icon button
 * that calls onCancel; otherwise it shows a Done text button that calls onConfirm.
 */
package app.chat.history

import androidx.compose.material3.IconButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class DeleteDialogContent(
    private val onCancel: () -> Unit,
    private val onConfirm: () -> Unit
) {
    @Composable
    operator fun invoke(isConfirm: Boolean) {

        if (!isConfirm)
            IconButton(
                onClick = remember(onCancel) { DismissCallbackAdapter(onCancel) },
                content = HistoryScreenComposables.backIconComposable,
            )
        else
            TextButton(
                onClick = remember(onConfirm) { ConfirmCallbackAdapter(onConfirm) },
                content = HistoryScreenComposables.doneTextComposable
            )
    }
}
