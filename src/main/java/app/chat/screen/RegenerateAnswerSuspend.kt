package app.chat.screen

import analytics.session.AppUtils
import analytics.session.CommonUtils
import app.ai.Answer
import app.ai.ChatEngineType
import app.ai.Result
import app.ai.TurboMessage
import app.chat2.MessageType
import app.chat2.ShownChatBubble
import util.DateFormatter
import app.mapper.toSavedMessage
import app.prompts.SystemPrompts
import chat.domain.ChatSessionRepository
import com.open.chat.gbt.ai.domain.model.ChatSession
import com.open.chat.gbt.ai.presentation.chat_by_session_screen.ChatBySessionScreenViewModel
import kotlinx.coroutines.flow.update

/**
 * Regenerates the answer to the last entry: shows the given messages as loading, sends the
 * request, then restores the question on error or stores the answer on success.
 */
suspend fun regenerateAnswerSuspend(viewModel: ChatBySessionScreenViewModel, timestamp: Long, model: ChatEngineType, messages: List<ShownChatBubble>, questionMessage: ShownChatBubble?) {
  // refresh the session's timestamp before regenerating
  val repository: ChatSessionRepository = viewModel.chatSessionRepository
  val session = AppUtils.toChatSession(viewModel.state.value.sessionInfo.copy(updatedAt = timestamp))
  repository.updateSession(session)
  viewModel.mutableState.update { s -> s.copy(messageList = CommonUtils.groupEntriesByKey(messages), isLoading = true, error = null) }
  // The question is the last entry after grouping; last() throws if the list is empty.
  val question = viewModel.state.value.messageList.last().text
  val result: Result<Answer>
  // Every model other than GPT_3_5_TURBO goes through the image request path.
  if (model != ChatEngineType.GPT_3_5_TURBO) {
    val imageRequest = AppUtils.createImageRequest(viewModel.state.value.messageList.last(), model.modelName, question)
    result = repository.fetchChatResponse(imageRequest)
  } else {
    // Without the suggestions sheet, only the sample prompt and the question are sent; with it,
    // the whole list is sent.
    val chatRequest = if (!viewModel.isSuggestedQuestionsSheetShown) {
      AppUtils.buildModelRequest(viewModel.state.value.messageList.last(), model.modelName, listOf(SystemPrompts.systemMessage, TurboMessage(role = 3, content = question)))
    } else {
      AppUtils.buildChatRequest(viewModel.state.value.messageList, question, model)
    }

    result = repository.sendChat(chatRequest, false, false)
  }
  when (result) {
    is Result.Error -> {
      // put the question message back into the list
      if (questionMessage != null) {
        // Appended again because the loading state was built from messages, which may lack it.
        viewModel.mutableState.update { s -> s.copy(messageList = CommonUtils.groupEntriesByKey(s.messageList + questionMessage)) }
      }

      viewModel.mutableState.update { s ->
        s.copy(isLoading = false, isRegenerateButtonShown = true, error = result.message, errorMessage = result.message)
      }
    }

    is Result.Success -> {
      // Throws if a success result carries null data.
      val answer = result.data!!
      val answerMessage = AppUtils.createReceivedMessage(answer, DateFormatter.formatDate(answer.timestamp), DateFormatter.formatTime(answer.timestamp))
      // A stored session gets the message saves; otherwise a new session is created from messages.
      if (repository.hasSession(viewModel.state.value.sessionInfo.sessionId)) {
        // a question that has only been sent is stored first
        if (viewModel.state.value.messageList.last().messageType == MessageType.SENT) {
          repository.saveMessage(viewModel.state.value.messageList.last().toSavedMessage(), sessionId = viewModel.state.value.sessionInfo.sessionId)
        }
        if (questionMessage != null) repository.updateMessage(questionMessage.toSavedMessage(), viewModel.state.value.sessionInfo.sessionId)
        // save answer message
        repository.saveMessage(answerMessage.toSavedMessage(), viewModel.state.value.sessionInfo.sessionId)
        repository.updateSession(AppUtils.toChatSession(viewModel.state.value.sessionInfo.copy(updatedAt = answer.timestamp)))
      } else {
        val answerId = answerMessage.timeStamp
        // The first entry of messages is not stored in the new session.
        val savedMessages = messages.drop(1).map { it.toSavedMessage() }
        // Needs at least two entries in messageList, or indexing [1] throws.
        val session = ChatSession(
          timeId = viewModel.state.value.messageList[1].timeStamp,
          topic = "",
          messageList = savedMessages,
          sessionId = answerId, // answer message id is session id
          sessionName = "General"
        )
        repository.insertSession(session)
        // Must precede the save below, which reads the new sessionId from state.
        viewModel.mutableState.update { s -> s.copy(sessionInfo = AppUtils.toSessionInfo(session)) }
        repository.saveMessage(answerMessage.toSavedMessage(), viewModel.state.value.sessionInfo.sessionId)
      }
      // Clears errorMessage but leaves error as it was.
      viewModel.mutableState.update { s ->
        s.copy(messageList = CommonUtils.groupEntriesByKey(s.messageList + answerMessage), isLoading = false, isRegenerateButtonShown = true, errorMessage = "")
      }
    }
  }
}
