/*
 * Exercises VoiceAssistantScreenViewModel over a ChatBackEnd repository. A question is entered as
 * recognised text, VoiceRequestAction sends it, and the tests read the state once loading ends.
 * The three cases cover a normal answer, like and dislike feedback on that answer, and a request
 * made after the back end has been closed.
 */
package com.open.chat.gbt.ai.presentation.voice_assistant_screen

import app.ai.Feedback
import app.chat.ChatBackEnd
import app.chat2.MessageType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import screens.awaitOnMain

/** A recognised question goes to the stand-in chat server; its answer is shown and queued for speech. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VoiceAssistantScreenViewModelTest {
    private val backEnd = ChatBackEnd()
    /**
     * Built when the test instance is created, so each test gets its own view model over the same
     * back end it later closes.
     */
    private val vm = VoiceAssistantScreenViewModel(backEnd.repository)

    @After
    fun close() = backEnd.close()

    /**
     * The recognised text is set before VoiceRequestAction is built, because the action receives
     * the state value read at that moment. The helper then idles the main looper until isLoading
     * turns false.
     */
    private fun ask(text: String) {
        vm.onEvent(VoiceAssistantEvent.SetRecognizedTextInput(text))
        VoiceRequestAction(backEnd.context, vm, vm.state.value).invoke()
        awaitOnMain { !vm.state.value.isLoading }
    }

    @Test
    fun recognisedTextIsAnsweredAndSpoken() {
        ask("What time is it?")

        val state = vm.state.value
        // The expected reply quotes the question and numbers it as message 1, since the
        // conversation is fresh.
        val answer = "You said: \"What time is it?\". That is message 1 of this conversation."
        assertEquals(null, state.error)
        // A first exchange puts a TIMESTAMP item ahead of the sent and received messages.
        assertEquals(
            listOf(MessageType.TIMESTAMP, MessageType.SENT, MessageType.RECEIVED),
            state.messageList.map { it.messageType },
        )
        assertEquals(answer, state.messageList.last().text)
        // The same text that is shown is handed to speech through textForTts.
        assertEquals(answer, state.textForTts)
        assertEquals("", state.recognizedTextInput)
    }

    @Test
    fun dislikeReplacesLikeInTheListAndTheOpenPopup() {
        ask("Hello")
        val answer = vm.state.value.messageList.last()
        vm.onEvent(VoiceAssistantEvent.ChangeMessagePopupDialogVisibility(true, answer))

        // A like followed by a dislike on the same time stamp checks that the dislike replaces the
        // like. The replacement must happen both in the list and in the popup opened on that
        // message.
        vm.onEvent(VoiceAssistantEvent.ClickLike(true, answer.timeStamp))
        assertEquals(Feedback.LIKE, vm.state.value.currentMessagePopup.likenessTriState)
        vm.onEvent(VoiceAssistantEvent.ClickDislike(true, answer.timeStamp))

        assertEquals(Feedback.DISLIKE, vm.state.value.messageList.last().likenessTriState)
        assertEquals(Feedback.DISLIKE, vm.state.value.currentMessagePopup.likenessTriState)
    }

    @Test
    fun failedRequestKeepsTheQuestionAndSetsTheError() {
        // Closing the back end before asking makes the request fail.
        backEnd.close()
        ask("Anyone there?")

        val state = vm.state.value
        assertEquals("Exception error happened!", state.error)
        // The question stays last in the list even though no answer arrived, and the input is
        // still cleared.
        assertEquals("Anyone there?", state.messageList.last().text)
        assertEquals("", state.recognizedTextInput)
    }
}
