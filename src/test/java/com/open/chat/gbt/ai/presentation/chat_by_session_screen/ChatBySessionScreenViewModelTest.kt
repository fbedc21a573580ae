/*
 * Checks ChatBySessionScreenViewModel over a ChatBackEnd, whose repository is both the chat
 * service and the session store. A view model gets its session through SavedStateHandle's
 * "sessionId": an empty string starts a new session, and an id loads a stored one. The first test
 * sends a prompt and reopens the saved session, and the second likes a stored answer and reads the
 * feedback back from the repository.
 */
package com.open.chat.gbt.ai.presentation.chat_by_session_screen

import androidx.lifecycle.SavedStateHandle
import app.ai.ChatEngine
import app.ai.ChatEngineType
import app.ai.Feedback
import app.ai.Result
import app.chat.ChatBackEnd
import app.chat2.MessageType
import com.open.chat.gbt.ai.domain.model.ChatSession
import com.open.chat.gbt.ai.domain.model.SavedSessionMessage
import kotlinx.coroutines.runBlocking
import screens.awaitOnMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChatBySessionScreenViewModelTest {
    /**
     * A fresh back end for each test instance, closed after every test.
     */
    private val backEnd = ChatBackEnd()

    @After
    fun close() = backEnd.close()

    private fun viewModel(sessionId: String) =
        ChatBySessionScreenViewModel(SavedStateHandle(mapOf("sessionId" to sessionId)), backEnd.repository, backEnd.config)

    @Test
    fun newSessionGetsTheAnswerAndReopensFromTheDatabase() {
        // The empty id means no session yet; one is created when the answer is saved.
        val viewModel = viewModel("")
        viewModel.onAction(ChatBySessionScreenAction.PromptChange("Tell me about owls"))
        viewModel.onAction(ChatBySessionScreenAction.ClickSubmitPrompt(ChatEngine(ChatEngineType.GPT_3_5_TURBO)))
        awaitOnMain { viewModel.state.value.isResponseReceived }

        // Timestamp rows are UI-only separators, so they are left out of every comparison.
        val shown = viewModel.state.value.messageList.filter { it.messageType != MessageType.TIMESTAMP }
        assertEquals(listOf(MessageType.SENT, MessageType.RECEIVED), shown.map { it.messageType })
        // The received text is expected to contain the prompt that was sent.
        assertTrue(shown[1].text, shown[1].text.contains("Tell me about owls"))

        // The id given to the new session is read back from the state to open the same chat in a
        // second view model.
        val reopened = viewModel(viewModel.state.value.sessionInfo.sessionId.toString())
        awaitOnMain { reopened.state.value.messageList.isNotEmpty() }
        assertEquals(shown.map { it.text }, reopened.state.value.messageList.filter { it.messageType != MessageType.TIMESTAMP }.map { it.text })
    }

    @Test
    fun likingAnAnswerIsStored() = runBlocking {
        // The timestamp 2L also serves as the message id that the like action targets.
        val answer = SavedSessionMessage(2L, "received", "Owls hunt at night.", Feedback.UNDETERMINED)
        // Stored directly, so the view model opened with "1" finds a session with a sent message
        // and this answer.
        backEnd.repository.insertSession(ChatSession(1L, "", listOf(SavedSessionMessage(1L, "sent", "Owls?", Feedback.UNDETERMINED), answer), 2L, "General"))
        val viewModel = viewModel("1")
        awaitOnMain { viewModel.state.value.messageList.isNotEmpty() }

        // messageId 2L picks the answer by its timestamp.
        viewModel.onAction(ChatBySessionScreenAction.ClickLike(isSelected = true, messageId = 2L))
        awaitOnMain { viewModel.state.value.messageList.any { it.likenessTriState == Feedback.LIKE } }

        // Reads the session back from the repository, so the check covers the stored data and not
        // just the UI state.
        val stored = (backEnd.repository.getSessionById(1L) as Result.Success).data!!.messages
        assertEquals(Feedback.LIKE, stored.single { it.timeStamp == 2L }.likeness)
    }
}
