/*
 * Flips item selection visibility: each call reads the current flag from the observed screen state
 * and asks the view model for its opposite.
 */
package com.open.chat.gbt.ai.presentation.session_history_screen

import app.chat.history.SessionHistoryScreenState
import androidx.compose.runtime.State

internal class ToggleSelectionModeHandler(
    private val viewModel: SessionHistoryScreenViewModel,
    private val selectionState: State<SessionHistoryScreenState>
): () -> Unit {
    override fun invoke() {
        // The state is read at call time, so one handler keeps toggling from the latest value.
        val currentSelectionVisibility = selectionState.value.isItemsSelectionVisible
        viewModel.handleAction(SessionHistoryAction.ChangeItemsSelectionVisibility(
            !currentSelectionVisibility)
        )
    }
}
