/*
 * Runs the chat-history screen: one state flow holds the session list, per-item selection flags,
 * and the visibility of the context menu, delete dialogs and selection mode. handleAction applies
 * each action to that state synchronously and, for selection changes and deletes, then launches a
 * helper coroutine from app.chat.history that receives this whole view model. At start the view
 * model collects topic updates from configRepository into sessions and, in a separate coroutine,
 * creates LoadAllChatSessionsCoroutine with itself.
 */
package com.open.chat.gbt.ai.presentation.session_history_screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ai.TopicInfo
import app.chat.history.CheckAndUpdateDeleteButtonCoroutine
import app.chat.history.DeleteAllItemsCoroutine
import app.chat.history.DeleteSelectedItemsCoroutine
import app.chat.history.SessionHistoryScreenState
import chat.domain.ChatSessionRepository
import chat.domain.ChatStateStore
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SessionHistoryScreenViewModel(
    internal val chatRepository: ChatSessionRepository,
    private val configRepository: ChatStateStore
): ViewModel() {

    /**
     * Internal, so code in the same module outside this class can also write it.
     */
    internal val _state = MutableStateFlow(
        SessionHistoryScreenState()
    )
    val uiState = _state.asStateFlow()

    /**
     * Holds the latest topic list from configRepository; it is replaced whole on each emission.
     */
    private var sessions = emptyList<
            TopicInfo
            >()

    init {

        viewModelScope.launch {

            // collect suspends for as long as the flow stays open, which is why the loading below
            // runs in its own coroutine.
            configRepository
                .getUpdates()
                .collect(
                    SessionListCollector(
                        this@SessionHistoryScreenViewModel
                    )
                )
        }

        viewModelScope.launch {

            LoadAllChatSessionsCoroutine(
                this@SessionHistoryScreenViewModel)

        }


    }

    fun handleAction(
        action:
        SessionHistoryAction
    ) {
        when (action) {
            is SessionHistoryAction.ChangeContextMenuVisibility -> {
                _state.update {
                    it.copy(
                        isContextMenuVisible = action.isVisible
                    )
                }
            }

            is SessionHistoryAction.ChangeDeleteAllConfirmDialogVisibility -> {
                // Opening the delete-all dialog also closes the context menu; closing the dialog
                // leaves the menu as it is.
                if (action.isVisible)
                    _state.update {
                        it.copy(
                            isContextMenuVisible = false,
                            isDeleteAllDialogVisible = action.isVisible
                        )
                    }
                else
                    _state.update {
                        it.copy(
                            isDeleteAllDialogVisible = action.isVisible
                        )
                    }
            }

            is SessionHistoryAction.ChangeDeleteConfirmDialogVisibility -> {
                _state.update {
                    it.copy(
                        isDeleteDialogVisible = action.isVisible
                    )
                }
            }

            is SessionHistoryAction.ChangeItemsSelectionVisibility -> {
                // Entering selection mode only hides the context menu; leaving it also unticks
                // every item and resets both clear flags, so the next entry starts with nothing
                // selected.
                if (action.isVisible)
                    _state.update {
                        it.copy(
                            isContextMenuVisible = false,
                            isItemsSelectionVisible = action.isVisible
                        )
                    }
                else {
                    val newList = uiState.value.sessionInfoList.toMutableList()
                    newList.replaceAll{ item -> item.copy(
                        isSelected = false
                    )}
                    _state.update {
                        it.copy(
                            isContextMenuVisible = false,
                            isItemsSelectionVisible = action.isVisible,
                            sessionInfoList = newList.toList(),
                            isSelectionCleared = false,
                            isClearApplied = false
                        )
                    }
                }
            }

            is SessionHistoryAction.SetItemSelection -> {
                // Example: with sessions 1 and 2 unticked, SetItemSelection(true, 2) ticks only 2;
                // an id that matches no item leaves the list unchanged.
                val newList = uiState.value.sessionInfoList.toMutableList()
                newList.replaceAll { item ->
                    if (
                        item.sessionId == action.sessionId
                    ) item.copy(
                        isSelected = action.isSelected
                    ) else item
                }
                _state.update {
                    it.copy(
                        sessionInfoList = newList.toList()
                    )
                }
                // It is launched only after the new list is written, so anything it reads from the
                // state already includes this change.
                viewModelScope.launch {
                    CheckAndUpdateDeleteButtonCoroutine(this@SessionHistoryScreenViewModel)()
                }
            }

            is SessionHistoryAction.ClearSelection -> {
                // Unlike leaving selection mode, this keeps selection mode on and sets
                // isSelectionCleared and isClearApplied to true; SelectAll and the delete actions
                // set them back to false.
                val newList = uiState.value.sessionInfoList.toMutableList()
                newList.replaceAll { item -> item.copy(isSelected = false) }
                _state.update {
                    it.copy(
                        sessionInfoList = newList,
                        isSelectionCleared = true,
                        isClearApplied = true
                    )
                }
                viewModelScope.launch { CheckAndUpdateDeleteButtonCoroutine(this@SessionHistoryScreenViewModel)() }
            }

            is SessionHistoryAction.SelectAll -> {
                val newList = uiState.value.sessionInfoList.toMutableList()
                newList.replaceAll { item -> item.copy(isSelected = true) }
                _state.update {
                    it.copy(
                        sessionInfoList = newList,
                        isSelectionCleared = false,
                        isClearApplied = false
                    )
                }
                viewModelScope.launch { CheckAndUpdateDeleteButtonCoroutine(this@SessionHistoryScreenViewModel)() }
            }

            // Closes selection mode and the dialog before the delete runs; the deletion itself
            // happens in DeleteAllItemsCoroutine.
            SessionHistoryAction.DeleteAll -> {
                _state.update {
                    it.copy(
                        isItemsSelectionVisible = false,
                        isDeleteAllDialogVisible = false,
                        isSelectionCleared = false,
                        isClearApplied = false
                    )
                }
                viewModelScope.launch {
                    DeleteAllItemsCoroutine(this@SessionHistoryScreenViewModel)()
                }
            }

            SessionHistoryAction.DeleteSelected -> {
                // The list is captured before the state update and passed on, so the helper works
                // from the selection as it stood when the action arrived, even if the state
                // changes meanwhile.
                val existingList = uiState.value.sessionInfoList
                _state.update {
                    it.copy(
                        isItemsSelectionVisible = false,
                        isDeleteDialogVisible = false,
                        isSelectionCleared = false,
                        isClearApplied = false
                    )
                }
                viewModelScope.launch {
                    DeleteSelectedItemsCoroutine(existingList, this@SessionHistoryScreenViewModel)()
                }
            }
        }
    }

    /**
     * Stores each emitted topic list in sessions of the view model it was given, replacing the
     * previous one.
     */
    private inner class SessionListCollector(
        private val viewModel: SessionHistoryScreenViewModel
    ): FlowCollector<List<TopicInfo>> {

        override suspend fun emit(
            value: List<TopicInfo>
        ) {
            viewModel.sessions = value
        }

    }
}
