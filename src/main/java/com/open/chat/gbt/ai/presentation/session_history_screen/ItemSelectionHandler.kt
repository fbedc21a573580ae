/*
 * Turns a selection change into SetItemSelection, with p1 as the new selected flag and p2 as the
 * session id it applies to.
 */
package com.open.chat.gbt.ai.presentation.session_history_screen

class ItemSelectionHandler(private val viewModel: SessionHistoryScreenViewModel): (Boolean, Long) -> Unit {
    override fun invoke(
        p1: Boolean,
        p2: Long
    ) {
        viewModel.handleAction(
            action = SessionHistoryAction.SetItemSelection(
                isSelected = p1,
                sessionId = p2
            )
        )
    }

}
