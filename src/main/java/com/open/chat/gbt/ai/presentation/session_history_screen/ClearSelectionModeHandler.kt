/*
 * Used as a no-argument callback, it asks the view model to hide the context menu.
 */
package com.open.chat.gbt.ai.presentation.session_history_screen

internal class ClearSelectionModeHandler(
    private val viewModel: SessionHistoryScreenViewModel
): () -> Unit {
    override fun invoke() {
        viewModel.handleAction(SessionHistoryAction.ChangeContextMenuVisibility(false))
    }
}
