/*
 * A no-argument callback that sends the DeleteAll action to the session history view model.
 */
package com.open.chat.gbt.ai.presentation.session_history_screen

internal class ReloadSessionsHandler(
    private val viewModel: SessionHistoryScreenViewModel
): () -> Unit {
    override fun invoke() {
        viewModel.handleAction(SessionHistoryAction.DeleteAll)
    }
}
