/*
 * Sends the recognized voice text as a chat prompt and folds the outcome into the voice
 * assistant's state. First the user bubble is appended, the input and TTS text are cleared and
 * loading is set. Then the repository call runs with the saved session in voice mode. Success
 * appends the answer bubble and queues its text for speech, while failure records the message as
 * both error and errorInfo.
 */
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
    // Captured before the update below clears the input; reading it afterwards would send an empty
    // string.
    val userInput = viewModel.state.value.recognizedTextInput
    viewModel.mutableState.update {
        it.copy(
            messageList = (viewModel.state.value.messageList + userMessage).cleanUp(),
            recognizedTextInput = "",
            textForTts = "",
            isLoading = true,
            error = null
        )
    }

    when (
        val result = viewModel.chatRepository.sendChat(
            prompt = buildChatRequest(
                promptResponses = viewModel.state.value.messageList,
                prompt = userInput,
                model = ChatEngineType.GPT_3_5_TURBO
            ),
            useSavedSession = true,
            isVoice = true
        )
    ) {
        is Result.Success -> {
            // The non-null assertion and the cast mean a Success whose data is null or not an
            // Answer throws here instead of reaching the state.
            val answer = (result.data!! as Answer)
            viewModel.mutableState.update { state ->
                state.copy(
                    messageList = (
                        viewModel.state.value.messageList +
                            answer.toShownChatBubble(
                                convertedTime = DateFormatter.formatTime(answer.timestamp),
                                convertedDate = DateFormatter.formatDate(answer.timestamp),
                            )
                    ).cleanUp(),
                    textForTts = answer.text,
                    isLoading = false,
                    errorInfo = "",
                    isTypewritingEffectActivated = false,
                    isRecognizerListening = false
                )
            }
        }

        is Result.Error -> {
            // The message list and input stay as set before the call, so the user's bubble
            // remains; errorInfo falls back to an empty string when the message is null.
            viewModel.mutableState.update {
                it.copy(
                    isLoading = false,
                    isTypewritingEffectActivated = false,
                    error = result.message,
                    errorInfo = result.message.orEmpty()
                )
            }
        }
    }
}
