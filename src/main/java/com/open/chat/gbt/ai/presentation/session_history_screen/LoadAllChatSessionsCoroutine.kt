package com.open.chat.gbt.ai.presentation.session_history_screen

import app.chat.screen.toSessionPreview
import app.chat2.SessionInfo
import app.chat2.SessionItemType
import kotlinx.coroutines.flow.update
import util.DateFormatter
import vm.TimestampShown

/**
 * Keeps the history list in step with the stored sessions (newest first): a date row before each
 * day's sessions, and each session with its last exchange as the preview.
 */
suspend fun LoadAllChatSessionsCoroutine(viewModel: SessionHistoryScreenViewModel) {
    viewModel.chatRepository.getMessagesFlow().collect { sessions ->
        val items = mutableListOf<SessionInfo>()
        sessions.groupBy { DateFormatter.formatDate(it.lastUpdated) }.entries.forEachIndexed { index, (date, daySessions) ->
            // Date rows take negative ids so that they never share a list key with a session.
            items += SessionInfo(
                sessionId = -1L - index,
                itemType = SessionItemType.TIMESTAMP,
                timeStampShown = TimestampShown.Text(DateFormatter.format(date))
            )
            items += daySessions.map { it.toSessionPreview() }
        }
        viewModel._state.update { it.copy(sessionInfoList = items, isLoading = false) }
    }
}
