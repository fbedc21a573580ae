package app.chat.history

import app.chat2.SessionInfo

/**
 * The session history screen: the saved sessions with a date row before each day's sessions, the
 * selection mode and the menu and dialogs. Nothing is shown until the first load ends.
 */
data class SessionHistoryScreenState(
    val sessionInfoList: List<SessionInfo> = emptyList(),
    val isLoading: Boolean = true,
    val isItemsSelectionVisible: Boolean = false,
    val isContextMenuVisible: Boolean = false,
    val isDeleteDialogVisible: Boolean = false,
    val isDeleteAllDialogVisible: Boolean = false,
    val isDeleteEnabled: Boolean = false,
    val isAllSelected: Boolean = false,
    val isSelectionCleared: Boolean = false,
    val isClearApplied: Boolean = false,
)
