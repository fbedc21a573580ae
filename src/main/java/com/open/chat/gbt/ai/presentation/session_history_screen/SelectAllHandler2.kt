/*
 * A no-argument callback that asks the view model to show the delete confirmation dialog, not the
 * delete-all one.
 */
package com.open.chat.gbt.ai.presentation.session_history_screen

internal class SelectAllHandler2(
    private val viewModel: SessionHistoryScreenViewModel
): () -> Unit {
    override fun invoke() {
        viewModel.handleAction(SessionHistoryAction.ChangeDeleteConfirmDialogVisibility(true))
    }
}
