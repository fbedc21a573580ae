/*
 * A no-argument callback that asks the view model to hide the delete-all confirmation dialog.
 */
package com.open.chat.gbt.ai.presentation.session_history_screen

internal class HideDeleteDialogHandler(
    private val viewModel: SessionHistoryScreenViewModel
): () -> Unit {
    override fun invoke() {
        viewModel.handleAction(SessionHistoryAction.ChangeDeleteAllConfirmDialogVisibility(false))
    }
}
