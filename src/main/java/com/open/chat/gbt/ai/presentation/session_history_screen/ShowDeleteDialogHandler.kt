/*
 * A no-argument callback that asks the view model to show the delete-all confirmation dialog.
 */
package com.open.chat.gbt.ai.presentation.session_history_screen

internal class ShowDeleteDialogHandler(
    private val viewModel: SessionHistoryScreenViewModel
): () -> Unit {
    override fun invoke() {
        viewModel.handleAction(SessionHistoryAction.ChangeDeleteAllConfirmDialogVisibility(true))
    }
}
