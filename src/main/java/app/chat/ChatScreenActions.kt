/*
 * Three groups of suspend extensions on ChatScreenViewModel that read stateFlow.value, write
 * through chatRepository and publish new state through _uiState.update. Regenerating removes the
 * old answer, sends either a chat request or a plain completion request, then saves the answer
 * into the current session, or into a new session built from the shown list when none exists yet.
 * Feedback changes write the stored message first and then the shown list and any open popup.
 * Every shown list passes through cleanUp, so its date rows are always rebuilt.
 */
package app.chat

import app.ai.ChatEngineType
import app.ai.Feedback
import app.ai.Result
import app.ai.SuggestedQuestion
import app.ai.TurboAskedPrompt
import app.ai.TurboMessage
import app.ai.TurboRole
import app.chat.screen.buildImageRequest
import app.chat.screen.cleanUp
import app.chat.screen.toChatSession
import app.chat.screen.toSessionInfo
import app.chat.screen.toShownChatBubble
import app.chat2.MessageType
import app.mapper.toSavedSessionMessage
import app.chat2.ShownChatBubble
import app.prompts.SystemPrompts
import com.open.chat.gbt.ai.domain.model.ChatSession
import com.open.chat.gbt.ai.presentation.chat_screen.ChatScreenViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import util.DateFormatter

/**
 * The topic chat's actions on its view model, as the session chat's are in app.chat.screen:
 * regenerate the last answer, pick a suggested question, and like or dislike an answer.
 */

/**
 * Asks again for an answer to oldList (type and text of each message, the old answer left out),
 * puts the new answer in place of chatBubble and stores it in the topic's session.
 */
suspend fun ChatScreenViewModel.onRegenerateAnswer(
    regenerateTime: Long,
    oldList: List<Pair<MessageType, String>>,
    chatBubble: ShownChatBubble?,
    engine: ChatEngineType
) {
    // Moves the session's lastUpdated to regenerateTime before the request. The session goes out
    // with an empty message list, because toChatSession never carries messages.
    chatRepository.updateSession(stateFlow.value.sessionInfo.copy(lastUpdated = regenerateTime).toChatSession())
    // Drops only the bubble that shares chatBubble's timeStamp and keeps every date row whatever
    // its timeStamp. When chatBubble is null, each Long is compared with null, so nothing is
    // dropped.
    val shownList = stateFlow.value.messageList.filter { it.timeStamp != chatBubble?.timeStamp || it.messageType == MessageType.TIMESTAMP }
    _uiState.update { it.copy(messageList = shownList.cleanUp(), isLoading = true, error = null) }
    // oldList ends with the question that was answered, so its text is the last element's; an
    // empty oldList sends "".
    val question = oldList.lastOrNull()?.second ?: ""
    val response = if (engine == ChatEngineType.GPT_3_5_TURBO) {
        // With isConfigEnabled false only the question is sent. Otherwise SENT messages go as user
        // and every other type as assistant.
        val history = if (!isConfigEnabled) listOf(TurboMessage(TurboRole.USER.id, question)) else oldList.map {
            TurboMessage(if (it.first == MessageType.SENT) TurboRole.USER.id else TurboRole.ASSISTANT.id, it.second)
        }
        // The system message always comes first, with 3000 max tokens, temperature 0.8 and topP
        // 1.0.
        chatRepository.sendChat(TurboAskedPrompt(engine, listOf(SystemPrompts.systemMessage) + history, 3000, 0.8f, 1.0f), false, false)
    } else {
        // Other engines get a single-prompt completion request with a 1000-token limit and no
        // history.
        chatRepository.fetchChatResponse(buildImageRequest(null, engine.modelName, question))
    }
    when (response) {
        is Result.Success -> {
            // The answer bubble takes its date and time from the answer's own timestamp and starts
            // with the typewriter on.
            val answer = response.data!!
            val answerMessage = answer.toShownChatBubble(DateFormatter.formatDate(answer.timestamp), DateFormatter.formatTime(answer.timestamp))
            val sessionId = stateFlow.value.sessionInfo.sessionId
            // The new session's id is the timeStamp of the first non-date bubble in the list set
            // above, and the old answer is already gone from that list.
            if (chatRepository.hasSession(sessionId)) {
                chatRepository.updateSession(stateFlow.value.sessionInfo.copy(lastUpdated = answer.timestamp).toChatSession())
            } else {
                val session = ChatSession(
                    stateFlow.value.messageList.first { it.messageType != MessageType.TIMESTAMP }.timeStamp,
                    "",
                    stateFlow.value.messageList.filter { it.messageType != MessageType.TIMESTAMP }.map { it.toSavedSessionMessage() },
                    answer.timestamp,
                    stateFlow.value.topicType
                )
                chatRepository.insertSession(session)
                // sessionInfo must hold the new id before the saveMessage call below reads it;
                // otherwise the answer would be saved under the old id.
                _uiState.update { it.copy(sessionInfo = session.toSessionInfo()) }
            }
            chatRepository.saveMessage(answerMessage.toSavedSessionMessage(), stateFlow.value.sessionInfo.sessionId)
            // cleanUp regroups by date, so an answer from a new day gets its own date row.
            _uiState.update {
                it.copy(messageList = (it.messageList + answerMessage).cleanUp(), isLoading = false, hasResponse = true, errorInfo = "")
            }
        }
        is Result.Error -> {
            // The old answer goes back in the list next to the error.
            _uiState.update {
                // cleanUp puts the re-added bubble last within its day's group.
                it.copy(
                    messageList = (it.messageList + listOfNotNull(chatBubble)).cleanUp(),
                    isLoading = false,
                    hasResponse = true,
                    error = response.message,
                    errorInfo = response.message.orEmpty()
                )
            }
        }
    }
}

/** Clears the prompt, then gives the question's text and the question to put in it. */
suspend fun ChatScreenViewModel.onSuggestedQuestion(question: SuggestedQuestion): Pair<String, SuggestedQuestion> {
    _uiState.update { it.copy(prompt = "") }
    // The caller resumes 350 ms after the cleared prompt is published; nothing here writes the
    // question into the prompt.
    delay(350)
    return question.question to question
}

/**
 * Deselecting goes back to UNDETERMINED, not to the opposite rating.
 */
suspend fun ChatScreenViewModel.selectLikeStatus(messageId: Long, isSelected: Boolean) =
    setFeedback(messageId, if (isSelected) Feedback.LIKE else Feedback.UNDETERMINED)

/** A dislike also opens the dislike feedback dialog. */
suspend fun ChatScreenViewModel.selectDislikeStatus(messageId: Long, isSelected: Boolean) {
    setFeedback(messageId, if (isSelected) Feedback.DISLIKE else Feedback.UNDETERMINED)
    // The dialog opens only when a dislike is set, never when one is cleared.
    if (isSelected) _uiState.update { it.copy(isDislikeFeedbackDialogShown = true) }
}

private suspend fun ChatScreenViewModel.setFeedback(messageId: Long, feedback: Feedback) {
    // An id that matches no shown message leaves both storage and state untouched.
    val original = stateFlow.value.messageList.firstOrNull { it.timeStamp == messageId } ?: return
    val message = original.copy(likenessTriState = feedback)
    chatRepository.updateMessage(message.toSavedSessionMessage(), stateFlow.value.sessionInfo.sessionId)
    // While the popup dialog is shown, currentMessagePopup becomes this message, whichever message
    // the popup showed before.
    _uiState.update { state ->
        state.copy(
            messageList = state.messageList.map { if (it.timeStamp == messageId) message else it },
            currentMessagePopup = if (state.isMessagePopupDialogShown) message else state.currentMessagePopup
        )
    }
}
