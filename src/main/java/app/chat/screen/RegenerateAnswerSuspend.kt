/*
 * Asks the chosen model again for an answer to the last message and records the result. First the
 * session's lastUpdated is saved, the message list is replaced by the cleaned messages and loading
 * starts; the question is then read from that list. GPT_3_5_TURBO goes through a chat request and
 * sendChat, every other model through buildImageRequest and fetchChatResponse. An error restores
 * questionMessage and shows the error; a success stores the question and answer in the known
 * session, or inserts a new session first, then appends the answer to the list.
 */
package app.chat.screen

import app.mapper.toSavedSessionMessage
import app.ai.Answer
import app.ai.ChatEngineType
import app.ai.Result
import app.ai.TurboMessage
import app.chat2.MessageType
import app.chat2.ShownChatBubble
import util.DateFormatter
import app.prompts.SystemPrompts
import chat.domain.ChatSessionRepository
import com.open.chat.gbt.ai.domain.model.ChatSession
import com.open.chat.gbt.ai.presentation.chat_by_session_screen.ChatBySessionScreenViewModel
import kotlinx.coroutines.flow.update

suspend fun regenerateAnswerSuspend(viewModel: ChatBySessionScreenViewModel, timestamp: Long, model: ChatEngineType, messages: List<ShownChatBubble>, questionMessage: ShownChatBubble?) {
  // refresh the session's timestamp before regenerating
  val repository: ChatSessionRepository = viewModel.chatRepository
  val session = viewModel.state.value.sessionInfo.copy(lastUpdated = timestamp).toChatSession()
  repository.updateSession(session)
  // The question below is read from this list, so messages must still hold at least one element
  // after cleanUp, or last() throws.
  viewModel._state.update { s -> s.copy(messageList = messages.cleanUp(), isLoading = true, error = null) }
  val question = viewModel.state.value.messageList.last().text
  val result: Result<Answer>
  if (model != ChatEngineType.GPT_3_5_TURBO) {
    val imageRequest = buildImageRequest(viewModel.state.value.messageList.last(), model.modelName, question)
    result = repository.fetchChatResponse(imageRequest)
  } else {
    // With the config flag off, only the system message and the question are sent; with it on,
    // the whole list is sent.
    val chatRequest = if (!viewModel.isFeatureEnabled) {
      buildConversationHistoryResponse(viewModel.state.value.messageList.last(), model.modelName, listOf(SystemPrompts.systemMessage, TurboMessage(role = 3, content = question)))
    } else {
      buildChatRequest(viewModel.state.value.messageList, question, model)
    }

    result = repository.sendChat(chatRequest, false, false)
  }
  when (result) {
    is Result.Error -> {
      // put the question message back into the list
      if (questionMessage != null) {
        viewModel._state.update { s -> s.copy(messageList = (s.messageList + questionMessage).cleanUp()) }
      }

      // isRegenerateButtonShown ends up true on both outcomes; a null error message becomes an
      // empty errorInfo.
      viewModel._state.update { s ->
        s.copy(isLoading = false, isRegenerateButtonShown = true, error = result.message, errorInfo = result.message.orEmpty())
      }
    }

    is Result.Success -> {
      // The !! throws if a Success carries null data.
      val answer = result.data!!
      val answerMessage = answer.toShownChatBubble(DateFormatter.formatDate(answer.timestamp), DateFormatter.formatTime(answer.timestamp))
      // The branch depends on whether the repository already stores a session under the current
      // sessionId.
      if (repository.hasSession(viewModel.state.value.sessionInfo.sessionId)) {
        // a question that has only been sent is stored first
        if (viewModel.state.value.messageList.last().messageType == MessageType.SENT) {
          repository.saveMessage(viewModel.state.value.messageList.last().toSavedSessionMessage(), timeStamp = viewModel.state.value.sessionInfo.sessionId)
        }
        if (questionMessage != null) repository.updateMessage(questionMessage.toSavedSessionMessage(), viewModel.state.value.sessionInfo.sessionId)
        // save answer message
        repository.saveMessage(answerMessage.toSavedSessionMessage(), viewModel.state.value.sessionInfo.sessionId)
        // lastUpdated moves from the regeneration timestamp saved at the start to the answer's
        // timestamp.
        repository.updateSession(viewModel.state.value.sessionInfo.copy(lastUpdated = answer.timestamp).toChatSession())
      } else {
        val answerId = answerMessage.timeStamp
        // The new session stores the messages the answer follows.
        val savedMessages = messages.map { it.toSavedSessionMessage() }
        // The new session's timeStamp comes from the second message in the list, so at least two
        // messages must be present here.
        val session = ChatSession(
          timeStamp = viewModel.state.value.messageList[1].timeStamp,
          description = "",
          messages = savedMessages,
          lastUpdated = answerId, // the answer's id is the session's last update
          topic = "General"
        )
        repository.insertSession(session)
        // sessionInfo is replaced before the answer is saved, so the save on the next line uses
        // the new session's id.
        viewModel._state.update { s -> s.copy(sessionInfo = session.toSessionInfo()) }
        repository.saveMessage(answerMessage.toSavedSessionMessage(), viewModel.state.value.sessionInfo.sessionId)
      }
      // Clears errorInfo but leaves error as it was.
      viewModel._state.update { s ->
        s.copy(messageList = (s.messageList + answerMessage).cleanUp(), isLoading = false, isRegenerateButtonShown = true, errorInfo = "")
      }
    }
  }
}
