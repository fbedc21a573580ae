/*
 * Drives the session history view model over a ChatBackEnd repository. Two sessions are inserted
 * and the view model is built over them. Selection mode is then turned on, one session is selected
 * and deleted, and the repository is read back to see which session survived. Each step waits on
 * the main looper through awaitOnMain, because the view model's state changes arrive
 * asynchronously; a check made straight after handleAction could still see the old state.
 */
package com.open.chat.gbt.ai.presentation.session_history_screen

import app.ai.Feedback
import app.chat.ChatBackEnd
import app.chat2.SessionItemType
import com.open.chat.gbt.ai.domain.model.ChatSession
import com.open.chat.gbt.ai.domain.model.SavedSessionMessage
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import screens.awaitOnMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SessionHistoryScreenViewModelTest {
    /**
     * A fresh back end for each test instance, closed after each test.
     */
    private val backEnd = ChatBackEnd()

    @After
    fun close() = backEnd.close()

    @Test
    fun deletingTheSelectedSessionKeepsTheOther() = runBlocking {
        for (id in listOf(10L, 20L)) {
            // The id is used for every numeric field of the session and its single message. The
            // final check can therefore name the survivor by its time stamp: 20 should remain once
            // 10 is deleted.
            backEnd.repository.insertSession(ChatSession(id, "", listOf(SavedSessionMessage(id, "sent", "Question $id", Feedback.UNDETERMINED)), id, "General"))
        }
        val viewModel = SessionHistoryScreenViewModel(backEnd.repository, backEnd.config)
        // The list can hold items of other types, so only SESSION items are counted.
        awaitOnMain { viewModel.uiState.value.sessionInfoList.count { it.itemType == SessionItemType.SESSION } == 2 }

        viewModel.handleAction(SessionHistoryAction.ChangeItemsSelectionVisibility(true))
        viewModel.handleAction(SessionHistoryAction.SetItemSelection(isSelected = true, sessionId = 10L))
        // Waiting until delete is enabled confirms the selection has landed before DeleteSelected
        // is sent.
        awaitOnMain { viewModel.uiState.value.isDeleteEnabled }
        viewModel.handleAction(SessionHistoryAction.DeleteSelected)
        awaitOnMain { viewModel.uiState.value.sessionInfoList.count { it.itemType == SessionItemType.SESSION } == 1 }

        assertEquals(listOf(20L), backEnd.repository.getMessagesFlow().first().map { it.timeStamp })
    }
}
