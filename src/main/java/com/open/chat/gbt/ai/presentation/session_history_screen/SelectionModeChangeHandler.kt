/*
 * A Boolean callback that passes the requested visibility unchanged to the view model as
 * ChangeContextMenuVisibility, so true shows the menu.
 */
package com.open.chat.gbt.ai.presentation.session_history_screen

internal class SelectionModeChangeHandler(
    private val viewModel: SessionHistoryScreenViewModel
): (Boolean) -> Unit {
    override fun invoke(isVisible: Boolean) {
        viewModel.handleAction(SessionHistoryAction.ChangeContextMenuVisibility(isVisible))
    }
}
