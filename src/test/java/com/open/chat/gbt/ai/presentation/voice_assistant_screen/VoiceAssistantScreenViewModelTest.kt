package com.open.chat.gbt.ai.presentation.voice_assistant_screen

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

    @After
    fun close() = backEnd.close()

    @Test
    fun recognisedTextIsAnsweredAndSpoken() {
        val vm = VoiceAssistantScreenViewModel(backEnd.repository)
        vm.onEvent(VoiceAssistantEvent.SetRecognizedTextInput("What time is it?"))

        VoiceRequestAction(backEnd.context, vm, vm.state.value).invoke()
        awaitOnMain { !vm.state.value.isLoading }

        val state = vm.state.value
        val answer = "You said: \"What time is it?\". That is message 1 of this conversation."
        assertEquals(null, state.error)
        assertEquals(
            listOf(MessageType.TIMESTAMP, MessageType.SENT, MessageType.RECEIVED),
            state.messageList.map { it.messageType },
        )
        assertEquals(answer, state.messageList.last().text)
        assertEquals(answer, state.textForTts)
        assertEquals("", state.recognizedTextInput)
    }
}
