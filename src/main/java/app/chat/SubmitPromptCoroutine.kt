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
import analytics.session.AppUtils
import util.DateFormatter
import app.core.ListHelpers
import app.mapper.toSavedSessionMessage
import app.prompts.SystemPrompts
import com.open.chat.gbt.ai.domain.model.ChatSession
import com.open.chat.gbt.ai.presentation.chat_screen.ChatScreenViewModel
import kotlinx.coroutines.flow.update

/**
 * Shows the sent bubble, requests a reply for the current engine, then saves the exchange and
 * appends the reply to the list.
 */
suspend fun ChatScreenViewModel.SubmitPromptCoroutine(
    chatTopicId: Long,
    chatEngine: ChatEngineType,
    cMessage: ShownChatBubble
) {
    val savedSession = chatRepository
    val uiStateValue = uiState

    // Before the request is sent, the stored session's lastUpdated is set to chatTopicId.
    val updatedLastUpdate = AppUtils.toChatSession(
        stateFlow.value.sessionInfo.copy(
            lastUpdated = chatTopicId
        ),
    )

    savedSession.updateSession(updatedLastUpdate)

    /**gets entered prompt*/
    val clickedPrompt = stateFlow.value.prompt

    // The prompt was read above, before this update sets it to empty. The user's bubble is
    // appended, loading starts and any earlier error is cleared.
    uiStateValue.update {
        it.copy(
            prompt = "",
            isLoading = true,
            messageList = ListHelpers.toMessageList(stateFlow.value.messageList + cMessage),
            error = null
        )
    }
    // GPT_3_5_TURBO gets a TurboAskedPrompt and every other engine an ImageRequest. The casts below
    // depend on this pairing and throw ClassCastException if a builder returns the other type.
    val request = when (chatEngine) {
        ChatEngineType.GPT_3_5_TURBO -> {
            // With the config flag off, the request starts from the system message plus the new
            // prompt.
            if (!isConfigEnabled) {
                val itemList = stateFlow.value.messageList.toList()
                val messages = listOf(
                    SystemPrompts.systemMessage,
                    TurboMessage(TurboRole.USER.id, clickedPrompt)
                ).toMutableList()
                AppUtils.buildChatRequest(itemList, chatEngine.modelName, messages)
            } else {
                AppUtils.buildTurboRequest(stateFlow.value.messageList, clickedPrompt, chatEngine)
            }
        }
        else -> {
            val messages = stateFlow.value.messageList.toList()
            AppUtils.buildModelRequest(messages, chatEngine.modelName, clickedPrompt)
        }
    }

    val response = when (chatEngine) {
        ChatEngineType.GPT_3_5_TURBO -> savedSession.sendChat(request as TurboAskedPrompt, false, false)
        else -> {
            savedSession.fetchChatResponse(request as ImageRequest)
        }
    }

    if (response is Result.Success) {
        // Throws if data is null or is not an Answer.
        val resData = response.data!! as Answer
        val receivedEntry = AppUtils.createReceivedMessage(
            resData,
            DateFormatter.formatDate(resData.timestamp),
            DateFormatter.formatTime(resData.timestamp)
        )
        val isSessionSaved =
            chatRepository.hasSession(stateFlow.value.sessionInfo.sessionId)
        // A saved session only needs the new sent message. A new one is built from the whole list
        // instead.
        if (isSessionSaved) {
            savedSession.saveMessage(
                cMessage.toSavedSessionMessage(),
                stateFlow.value.sessionInfo.sessionId
            )
            savedSession.updateSession(
                AppUtils.toChatSession(
                    stateFlow.value.sessionInfo.copy(
                        lastUpdated = receivedEntry.timeStamp
                    )
                )
            )
        } else {
            // Needs at least two entries in messageList, or this throws IndexOutOfBoundsException.
            // The session id is the second entry's timestamp.
            val sessionId = stateFlow.value.messageList[1].timeStamp
            val sentMessage =
                stateFlow.value.messageList.filterNot { item -> item.messageType == MessageType.TIMESTAMP }
                    .map { item ->
                        item.toSavedSessionMessage()
                    }
            // Timestamp rows are left out, and the first remaining message is dropped.
            val chatSession =
                ChatSession(
                    sessionId = sessionId,
                    topicString = "",
                    messages = sentMessage.drop(1),
                    topicId = receivedEntry.timeStamp,
                    topicIconUrl = stateFlow.value.topicIconUrl
                )

            savedSession.insertSession(chatSession)
            uiStateValue.update {
                it.copy(
                    sessionInfo = AppUtils.toSessionInfo(chatSession)
                )
            }
        }
        // The reply is saved in both branches, after the sent message or the new session.
        savedSession.saveMessage(
            receivedEntry.toSavedSessionMessage(),
            stateFlow.value.sessionInfo.sessionId
        )
        uiStateValue.update {
            it.copy(
                messageList = ListHelpers.toMessageList(stateFlow.value.messageList + receivedEntry),
                isLoading = false,
                hasResponse = true,
                responseError = ""
            )
        }
    } else if (response is Result.Error) {
        // The user's bubble stays in the list. The message is stored as both error and
        // responseError.
        uiStateValue.update {
            it.copy(
                pendingMessage = null,
                isLoading = false,
                hasResponse = true,
                error = response.message,
                responseError = response.message
            )
        }
    }
}
