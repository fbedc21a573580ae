/*
 * Every request the session-history screen makes of its view model: the Change actions show or
 * hide menus, dialogs and selection mode; the rest change selection or start deletion.
 */
package com.open.chat.gbt.ai.presentation.session_history_screen

sealed interface SessionHistoryAction {
    data class ChangeContextMenuVisibility(
        val isVisible: Boolean
    ): SessionHistoryAction

    data class ChangeDeleteAllConfirmDialogVisibility(
        val isVisible: Boolean
    ): SessionHistoryAction

    data class ChangeDeleteConfirmDialogVisibility(
        val isVisible: Boolean
    ): SessionHistoryAction

    data class ChangeItemsSelectionVisibility(
        val isVisible: Boolean
    ): SessionHistoryAction

    object DeleteAll: SessionHistoryAction
    object DeleteSelected: SessionHistoryAction

    object ClearSelection: SessionHistoryAction

    /**
     * Sets, rather than toggles, the flag on items whose sessionId matches.
     */
    data class SetItemSelection(val isSelected: Boolean, val sessionId: Long): SessionHistoryAction
    object SelectAll: SessionHistoryAction
}
