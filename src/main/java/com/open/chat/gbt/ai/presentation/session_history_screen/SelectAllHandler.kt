/*
 * Sends SelectAll to the session-history view model when invoked, as a no-argument function.
 */
package com.open.chat.gbt.ai.presentation.session_history_screen

class SelectAllHandler(private val viewModel: SessionHistoryScreenViewModel): () -> Unit {
    override fun invoke() {
        viewModel.handleAction(
            action = SessionHistoryAction.SelectAll
        )
    }

}
