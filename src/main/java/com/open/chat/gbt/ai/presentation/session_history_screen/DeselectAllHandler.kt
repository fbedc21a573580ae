/*
 * A no-argument callback that asks the view model to hide the delete confirmation dialog, not the
 * delete-all one.
 */
package com.open.chat.gbt.ai.presentation.session_history_screen

internal class DeselectAllHandler(
    private val viewModel: SessionHistoryScreenViewModel
): () -> Unit {
    override fun invoke() {
        viewModel.handleAction(SessionHistoryAction.ChangeDeleteConfirmDialogVisibility(false))
    }
}
