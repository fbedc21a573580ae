/*
 * Sends the current prompt to the chosen engine and records the exchange. The session's
 * lastUpdated is set first. The prompt is then cleared, the user's bubble is appended and loading
 * starts. A request is built and sent for the engine type. On success, the user's and the answer's
 * messages are stored, creating the session if it does not exist, and the answer is appended. On
 * error, loading stops and the message is kept. stateFlow.value is re-read at each step, so later
 * reads see the earlier updates.
 */
package app.chat

import app.ai.Answer
import app.ai.ChatEngineType
import app.ai.ImageRequest
import app.ai.Result
import app.ai.TurboAskedPrompt
import app.ai.TurboMessage
import app.ai.TurboRole
import app.chat2.MessageType
import app.chat2.ShownChatBubble
import util.DateFormatter
import app.chat.screen.buildChatRequest
import app.chat.screen.buildConversationHistoryResponse
import app.chat.screen.buildImageRequest
import app.chat.screen.cleanUp
import app.chat.screen.toChatSession
import app.chat.screen.toSessionInfo
import app.mapper.toSavedSessionMessage
import app.chat.screen.toShownChatBubble
import app.prompts.SystemPrompts
import com.open.chat.gbt.ai.domain.model.ChatSession
import com.open.chat.gbt.ai.presentation.chat_screen.ChatScreenViewModel
import kotlinx.coroutines.flow.update

suspend fun ChatScreenViewModel.SubmitPromptCoroutine(
    chatTopicId: Long,
    chatEngine: ChatEngineType,
    cMessage: ShownChatBubble
) {
    val savedSession = chatRepository
    val uiStateValue = _uiState

    // The chatTopicId argument becomes the session's lastUpdated before anything is sent.
    val updatedLastUpdate = stateFlow.value.sessionInfo.copy(
        lastUpdated = chatTopicId
    ).toChatSession()

    savedSession.updateSession(updatedLastUpdate)

    /**gets entered prompt*/
    val clickedPrompt = stateFlow.value.prompt

    // The prompt was captured just above because this update empties it.
    uiStateValue.update {
        it.copy(
            prompt = "",
            isLoading = true,
            messageList = (stateFlow.value.messageList + cMessage).cleanUp(),
            error = null
        )
    }
    // GPT_3_5_TURBO gets a TurboAskedPrompt and every other engine an ImageRequest. The casts below
    // depend on this pairing and throw ClassCastException if a builder returns the other type.
    val request = when (chatEngine) {
        ChatEngineType.GPT_3_5_TURBO -> {
            if (!isConfigEnabled) {
                // The list is read after the update, so it already includes cMessage.
                val itemList = stateFlow.value.messageList.toList()
                val messages = listOf(
                    SystemPrompts.systemMessage,
                    TurboMessage(TurboRole.USER.id, clickedPrompt)
                ).toMutableList()
                buildConversationHistoryResponse(itemList.lastOrNull(), chatEngine.modelName, messages)
            } else {
                buildChatRequest(stateFlow.value.messageList, clickedPrompt, chatEngine)
            }
        }
        else -> {
            val messages = stateFlow.value.messageList.toList()
            buildImageRequest(messages.lastOrNull(), chatEngine.modelName, clickedPrompt)
        }
    }

    // Turbo requests go through sendChat with both flags false. All other engines go through
    // fetchChatResponse.
    val response = when (chatEngine) {
        ChatEngineType.GPT_3_5_TURBO -> savedSession.sendChat(request as TurboAskedPrompt, false, false)
        else -> {
            savedSession.fetchChatResponse(request as ImageRequest)
        }
    }

    if (response is Result.Success) {
        // This throws if data is null or is not an Answer. Both the date and the time strings come
        // from resData.timestamp.
        val resData = response.data!! as Answer
        val receivedEntry = resData.toShownChatBubble(
            DateFormatter.formatDate(resData.timestamp),
            DateFormatter.formatTime(resData.timestamp)
        )
        // The stored-session check picks between appending to an existing session and creating a
        // new one.
        val isSessionSaved =
            chatRepository.hasSession(stateFlow.value.sessionInfo.sessionId)
        if (isSessionSaved) {
            savedSession.saveMessage(
                cMessage.toSavedSessionMessage(),
                stateFlow.value.sessionInfo.sessionId
            )
            savedSession.updateSession(
                    stateFlow.value.sessionInfo.copy(
                        lastUpdated = receivedEntry.timeStamp
                    ).toChatSession()
            )
        } else {
            // The new session id is the timeStamp of the second list entry. This throws
            // IndexOutOfBoundsException when the list has fewer than two entries.
            val sessionId = stateFlow.value.messageList[1].timeStamp
            val sentMessage =
                stateFlow.value.messageList.filterNot { item -> item.messageType == MessageType.TIMESTAMP }
                    .map { item ->
                        item.toSavedSessionMessage()
                    }
            // Timestamp rows are left out; the prompt just sent is stored with the new session.
            val chatSession =
                ChatSession(
                    timeStamp = sessionId,
                    description = "",
                    messages = sentMessage,
                    lastUpdated = receivedEntry.timeStamp,
                    topic = stateFlow.value.topicType
                )

            savedSession.insertSession(chatSession)
            // sessionInfo is updated before the answer is saved below, so that save reads the new
            // session's id.
            uiStateValue.update {
                it.copy(
                    sessionInfo = chatSession.toSessionInfo()
                )
            }
        }
        // Both branches store the answer under the current sessionInfo.sessionId.
        savedSession.saveMessage(
            receivedEntry.toSavedSessionMessage(),
            stateFlow.value.sessionInfo.sessionId
        )
        // error was already cleared in the first update. Here errorInfo is emptied as well.
        uiStateValue.update {
            it.copy(
                messageList = (stateFlow.value.messageList + receivedEntry).cleanUp(),
                isLoading = false,
                hasResponse = true,
                errorInfo = ""
            )
        }
    } else if (response is Result.Error) {
        // The user's bubble stays in the list. The message is stored as both error and
        // errorInfo.
        uiStateValue.update {
            // A response that is neither Success nor Error changes nothing, so isLoading stays
            // true.
            it.copy(
                pendingMessage = null,
                isLoading = false,
                hasResponse = true,
                error = response.message,
                errorInfo = response.message.orEmpty()
            )
        }
    }
}
