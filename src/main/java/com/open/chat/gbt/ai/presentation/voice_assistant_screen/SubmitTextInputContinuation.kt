package com.open.chat.gbt.ai.presentation.voice_assistant_screen

import app.chat.screen.buildChatRequest
import app.chat.screen.cleanUp
import app.chat.screen.toShownChatBubble
import app.ai.Answer
import app.ai.ChatEngineType
import app.ai.Result
import app.chat2.ShownChatBubble
import util.DateFormatter
import kotlinx.coroutines.flow.update

suspend fun submitTextInput(viewModel: VoiceAssistantScreenViewModel, userMessage: ShownChatBubble){
    // Captured before the update below clears userInput; reading it afterwards would send an empty
    // string.
    val userInput = viewModel.state.value.userInput
    viewModel.mutableState.update {
        it.copy(
            messages = (viewModel.state.value.messages + userMessage).cleanUp(),
            userInput = "",
            responseText = "",
            isLoading = true,
            error = null
        )
    }

    // The request is built from state after the update, so its messages already include the user
    // bubble appended above.
    when (
        val result = viewModel.chatRepository.sendChat(
            prompt = buildChatRequest(
                promptResponses = viewModel.state.value.messages,
                prompt = userInput,
                model = ChatEngineType.GPT_3_5_TURBO
            ),
            useSavedSession = true,
            isVoice = true
        )
    ) {
        is Result.Success -> {
            // The cast assumes a successful result always carries an Answer.
            val answer = (result.data!! as Answer)
            viewModel.mutableState.update { state ->
                state.copy(
                    messages = (
                        viewModel.state.value.messages +
                            answer.toShownChatBubble(
                                convertedTime = DateFormatter.formatTime(answer.timestamp),
                                convertedDate = DateFormatter.formatDate(answer.timestamp),
                            )
                    ).cleanUp(),
                    responseText = answer.text,
                    isLoading = false,
                    isTypewriterActivated = false,
                    isListening = false
                )
            }
        }

        is Result.Error -> {
            // On error the user bubble stays in messages and the cleared input is not restored.
            viewModel.mutableState.update {
                it.copy(
                    isLoading = false,
                    isTypewriterActivated = false,
                    error = result.message
                )
            }
        }
    }
}
