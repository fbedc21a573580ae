package app.chat.screen

import app.chat2.MessageType
import app.chat2.ShownChatBubble
import app.ai.Answer
import app.ai.ChatEngineType
import app.ai.Result
import app.ai.TurboMessage
import com.open.chat.gbt.ai.domain.model.ChatSession
import com.open.chat.gbt.ai.presentation.chat_by_session_screen.ChatBySessionScreenViewModel
import kotlinx.coroutines.flow.update
import app.prompts.SystemPrompts

/**
 * Saves the session's update time, shows the sent message and a loading state, then requests an
 * answer and either stores it or shows the error.
 */
suspend fun submitPrompt(
    viewModel: ChatBySessionScreenViewModel,
    stableSessionId: Long,
    chatEngine: ChatEngineType,
    sentMessage: ShownChatBubble
) {
    // The session's lastUpdated is set to stableSessionId before anything is sent, so it changes
    // even if the request fails.
    viewModel.chatSessionRepository.updateSession(
        session = viewModel.state.value.sessionInfo.copy(
            lastUpdated = stableSessionId
        ).toChatSession()
    )
    // The prompt is read before the update below sets it to "", which would otherwise leave
    // nothing to send.
    val prompt = viewModel.state.value.prompt
    viewModel.mutableState.update {
        it.copy(
            messageList = (viewModel.state.value.messageList + sentMessage).cleanUp(),
            prompt = "",
            isLoading = true,
            errorMessage = null
        )
    }
    // Only GPT_3_5_TURBO goes through sendChat; every other engine goes through fetchChatResponse
    // with an image request.
    val result = if (chatEngine == ChatEngineType.GPT_3_5_TURBO) {
        viewModel.chatSessionRepository.sendChat(
            chatAskedPrompt = if (viewModel.isTypewriterActivated.not()) {
                buildConversationHistoryResponse(
                    promptResponses = zo.y_2.f1(viewModel.state.value.messageList),
                    model = chatEngine.modelName,
                    messages = zo.y_2.B1(
                        mutableListOf(SystemPrompts.systemMessage, TurboMessage(3, prompt))
                    )
                )
            } else {
                buildChatRequest(
                    promptResponses = viewModel.state.value.messageList,
                    prompt = prompt,
                    model = chatEngine
                )
            },
            saveToDatabase = false,
            catchResponse = false
        )
    } else {
        viewModel.chatSessionRepository.fetchChatResponse(
            chatImageRequest = buildImageRequest(
                promptResponses = zo.y_2.f1(viewModel.state.value.messageList),
                model = chatEngine.modelName,
                prompt = prompt
            )
        )
    }
    when (result) {
        is Result.Success -> {
            // Throws NullPointerException if a Success carries null data.
            val answer: Answer = result.data!!
            val message = answer.toShownChatBubble(
                convertedDate = answer.timestamp.convertEpochToDate(),
                convertedTime = answer.timestamp.convertEpochToTime()
            )
            val sessionId = viewModel.state.value.sessionInfo.sessionId
            // For a known session, the sent message is saved on its own and lastUpdated moves to
            // the answer's timestamp. A new session gets its messages from the list instead.
            if (viewModel.chatSessionRepository.hasSession(sessionId = sessionId)) {
                viewModel.chatSessionRepository.saveMessage(
                    sessionId = viewModel.state.value.sessionInfo.sessionId,
                    message = sentMessage.toSavedSessionMessage()
                )
                viewModel.chatSessionRepository.updateSession(
                    session = viewModel.state.value.sessionInfo.copy(
                        lastUpdated = message.timeStamp
                    ).toChatSession()
                )
            } else {
                // A new session takes the second message's timestamp as its id and keeps the last saved message
                val session = ChatSession(
                    sessionId = viewModel.state.value.messageList[1].timeStamp,
                    convertedDateTime = "",
                    messages = zo.y_2.x1(
                        1,
                        viewModel.state.value.messageList
                            .filter { it.messageType != MessageType.TIMESTAMP }
                            .map { it.toSavedSessionMessage() }
                    ),
                    lastUpdated = message.timeStamp,
                    topic = "General"
                )
                // The insert and the sessionInfo update must come before the save below, which
                // reads sessionInfo.sessionId to file the answer.
                viewModel.chatSessionRepository.insertSession(session = session)
                viewModel.mutableState.update {
                    it.copy(sessionInfo = session.toSessionInfo())
                }
            }
            // The answer is always saved, under the id that is current at this point.
            viewModel.chatSessionRepository.saveMessage(
                sessionId = viewModel.state.value.sessionInfo.sessionId,
                message = message.toSavedSessionMessage()
            )
            // The answer is appended and the list passed through cleanUp, as was done for the sent
            // message.
            viewModel.mutableState.update {
                it.copy(
                    messageList = (viewModel.state.value.messageList + message).cleanUp(),
                    isLoading = false,
                    isResponseReceived = true,
                    errorInfo = ""
                )
            }
        }

        is Result.Error -> {
            // On failure the sent message stays in the list, and the same text goes into both
            // errorMessage and errorInfo.
            viewModel.mutableState.update {
                it.copy(
                    pendingResponse = null,
                    isLoading = false,
                    isResponseReceived = true,
                    errorMessage = result.message,
                    errorInfo = result.message
                )
            }
        }
    }
}
