/*
 * Checks that ChatScreenViewModel stores a topic chat and that a second view model for the same
 * topic reopens it. The view model reads its navigation arguments from SavedStateHandle; only
 * "topic" is set. The test waits for the suggested-questions area before it sends a prompt, then
 * waits for an answer, and compares the reopened messages, leaving out timestamps.
 */
package com.open.chat.gbt.ai.presentation.chat_screen

import androidx.lifecycle.SavedStateHandle
import app.ai.ChatEngine
import app.ai.ChatEngineType
import app.chat.ChatBackEnd
import app.chat2.MessageType
import screens.awaitOnMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChatScreenViewModelTest {
    private val backEnd = ChatBackEnd()

    @After
    fun close() = backEnd.close()

    /**
     * All five keys are given, and every one except the topic is empty, so the view model takes
     * the plain topic route.
     */
    private fun viewModel(topic: String) = ChatScreenViewModel(
        SavedStateHandle(mapOf("topic" to topic, "questionId" to "", "demoTopic" to "", "remoteQuestion" to "", "remoteTopic" to "")),
        backEnd.repository, backEnd.config
    )

    @Test
    fun topicChatIsStoredAndReopensWithTheTopic() {
        val viewModel = viewModel("Math")
        // The suggested questions appear once the initial load is done, which comes before
        // prompting.
        awaitOnMain { viewModel.stateFlow.value.isSuggestedQuestionsAreaShown }
        viewModel.onAction(ChatScreenAction.PromptChange("What is a prime?"))
        viewModel.onAction(ChatScreenAction.ClickSubmitPrompt(ChatEngine(ChatEngineType.GPT_3_5_TURBO)))
        awaitOnMain { viewModel.stateFlow.value.hasResponse }

        // The same topic name finds the stored chat.
        val reopened = viewModel("Math")
        awaitOnMain { reopened.stateFlow.value.messageList.isNotEmpty() }
        val texts = reopened.stateFlow.value.messageList.filter { it.messageType != MessageType.TIMESTAMP }.map { it.text }
        assertEquals(viewModel.stateFlow.value.messageList.filter { it.messageType != MessageType.TIMESTAMP }.map { it.text }, texts)
        // The first message that is not a timestamp is the question that was sent.
        assertEquals("What is a prime?", texts.first())
        // the reopened chat has left its loading state, so it takes the next question
        assertEquals(false, reopened.stateFlow.value.isLoading)
    }
}
