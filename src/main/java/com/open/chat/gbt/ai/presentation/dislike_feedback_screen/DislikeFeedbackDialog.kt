package com.open.chat.gbt.ai.presentation.dislike_feedback_screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import com.open.smart.ai.chatbot.R
import feedback.FeedbackSender

/**
 * Shown after a dislike: the reasons to tick (app.chat2's DislikeReasonWithSelection, reason n labelled by the
 * n-th dislike_reasons text), Send, which passes the ticked ones to FeedbackSender as the app's other feedback,
 * and Cancel. Either way the ticks are cleared and onClose hides the dialog.
 */
@Composable
fun DislikeFeedbackDialog(viewModel: DislikeFeedbackDialogViewModel, onClose: () -> Unit) {
    val state = viewModel.scope.collectAsState().value
    val labels = stringArrayResource(R.array.dislike_reasons)
    val close = { viewModel.reset(); onClose() }
    AlertDialog(
        onDismissRequest = close,
        title = { Text(stringResource(R.string.dislike_feedback_title)) },
        text = {
            Column {
                state.reasons.forEach { item ->
                    Row(
                        Modifier.toggleable(item.isSelected) { viewModel.toggleReason(item.reason) },
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Checkbox(checked = item.isSelected, onCheckedChange = null)
                        Text(labels[item.reason - 1])
                    }
                }
            }
        },
        confirmButton = {
            // Like the feedback dialog's Send, it does something only once there is something to send.
            TextButton(enabled = state.reasons.any { it.isSelected }, onClick = {
                val reasons = state.reasons.filter { it.isSelected }.joinToString { labels[it.reason - 1] }
                FeedbackSender().sendFeedback("[Android] Dislike: $reasons", null, null)
                close()
            }) { Text(stringResource(R.string.dislike_feedback_send)) }
        },
        dismissButton = { TextButton(onClick = close) { Text(stringResource(R.string.cancel)) } },
    )
}
