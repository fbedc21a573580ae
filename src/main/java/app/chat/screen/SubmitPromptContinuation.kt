/*
 * Sends the current prompt to a chat backend and folds the reply into the view model's state and
 * the repository. It first updates the session's lastUpdated, then appends the sent bubble, clears
 * the prompt and sets loading. It then picks a request by engine type: GPT_3_5_TURBO goes through
 * sendChat and any other engine through fetchChatResponse. On success the reply is saved under an
 * existing or newly inserted session and appended to the list, while an error changes only the
 * flags and error texts.
 */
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
import util.DateFormatter
import app.prompts.SystemPrompts
import app.mapper.toSavedSessionMessage

suspend fun submitPrompt(
    viewModel: ChatBySessionScreenViewModel,
    stableSessionId: Long,
    chatEngine: ChatEngineType,
    sentMessage: ShownChatBubble
) {
    // stableSessionId is written as lastUpdated before anything is sent, so the session is touched
    // even if the request later fails.
    viewModel.chatRepository.updateSession(
        session = viewModel.state.value.sessionInfo.copy(
            lastUpdated = stableSessionId
        ).toChatSession()
    )
    // The prompt must be read before the update below clears it; read afterwards it would be
    // empty.
    val prompt = viewModel.state.value.prompt
    // error is reset to null here so a failure from an earlier send does not linger while the new
    // request runs.
    viewModel._state.update {
        it.copy(
            messageList = (viewModel.state.value.messageList + sentMessage).cleanUp(),
            prompt = "",
            isLoading = true,
            error = null
        )
    }
    val result = if (chatEngine == ChatEngineType.GPT_3_5_TURBO) {
        viewModel.chatRepository.sendChat(
            prompt = if (viewModel.isFeatureEnabled.not()) {
                buildConversationHistoryResponse(
                    promptResponses = viewModel.state.value.messageList.lastOrNull(),
                    model = chatEngine.modelName,
                    messages = mutableListOf(SystemPrompts.systemMessage, TurboMessage(3, prompt))
                        .toMutableList()
                )
            } else {
                buildChatRequest(
                    promptResponses = viewModel.state.value.messageList,
                    prompt = prompt,
                    model = chatEngine
                )
            },
            useSavedSession = false,
            isVoice = false
        )
    } else {
        // Other engines build an image request from the last list entry, the model name and the
        // prompt.
        viewModel.chatRepository.fetchChatResponse(
            request = buildImageRequest(
                promptResponses = viewModel.state.value.messageList.lastOrNull(),
                model = chatEngine.modelName,
                prompt = prompt
            )
        )
    }
    when (result) {
        is Result.Success -> {
            // data is asserted non-null, so a Success carrying null data throws
            // NullPointerException.
            val answer: Answer = result.data!!
            // The reply's own timestamp supplies both the shown date and the shown time.
            val message = answer.toShownChatBubble(
                convertedDate = DateFormatter.formatDate(answer.timestamp),
                convertedTime = DateFormatter.formatTime(answer.timestamp)
            )
            val sessionId = viewModel.state.value.sessionInfo.sessionId
            // For an existing session the sent bubble is saved now and lastUpdated moves to the
            // reply's timestamp.
            if (viewModel.chatRepository.hasSession(id = sessionId)) {
                viewModel.chatRepository.saveMessage(
                    timeStamp = viewModel.state.value.sessionInfo.sessionId,
                    message = sentMessage.toSavedSessionMessage()
                )
                viewModel.chatRepository.updateSession(
                    session = viewModel.state.value.sessionInfo.copy(
                        lastUpdated = message.timeStamp
                    ).toChatSession()
                )
            } else {
                // A new session takes the second message's timestamp as its id and keeps the last saved
                // message, the prompt just sent
                val session = ChatSession(
                    timeStamp = viewModel.state.value.messageList[1].timeStamp,
                    description = "",
                    messages = viewModel.state.value.messageList
                            .filter { it.messageType != MessageType.TIMESTAMP }
                            .map { it.toSavedSessionMessage() }
                            .takeLast(1),
                    lastUpdated = message.timeStamp,
                    topic = "General"
                )
                viewModel.chatRepository.insertSession(session = session)
                // sessionInfo is replaced by the inserted session, so the save below files the
                // reply under the new id.
                viewModel._state.update {
                    it.copy(sessionInfo = session.toSessionInfo())
                }
            }
            // Reached in both branches; sessionInfo.sessionId here is the new session's id if one
            // was just inserted.
            viewModel.chatRepository.saveMessage(
                timeStamp = viewModel.state.value.sessionInfo.sessionId,
                message = message.toSavedSessionMessage()
            )
            // The reply is appended to a list that already holds the sent bubble, and errorInfo is
            // cleared.
            viewModel._state.update {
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
            // error and errorInfo.
            viewModel._state.update {
                it.copy(
                    pendingResponse = null,
                    isLoading = false,
                    isResponseReceived = true,
                    error = result.message,
                    errorInfo = result.message.orEmpty()
                )
            }
        }
    }
}
