/*
 * Sets or clears a message's dislike mark, saves it and swaps it into the on-screen list. The
 * message is found by timestamp and stored in the current session, then it replaces its old entry.
 * A dislike also opens the feedback dialog, and an open popup is refreshed.
 */
package app.chat.screen

import app.mapper.toSavedSessionMessage
import app.ai.Feedback
import com.open.chat.gbt.ai.presentation.chat_by_session_screen.ChatBySessionScreenViewModel
import kotlinx.coroutines.flow.update

suspend fun setDislikeSelectionSuspend(viewModel: ChatBySessionScreenViewModel, id: Long, dislike: Boolean) {
  val s = viewModel.state.value
  // update message's feedback
  val original = s.messageList.firstOrNull { it.timeStamp == id } ?: return
  // Clearing a dislike resets the mark to UNDETERMINED, not LIKE.
  val message = original.copy(likenessTriState = if ((dislike)) Feedback.DISLIKE else Feedback.UNDETERMINED)
  val savedMessage = message.toSavedSessionMessage()
  viewModel.chatRepository.saveMessage(savedMessage, viewModel.state.value.sessionInfo.sessionId)
  val index = viewModel.state.value.messageList.indexOf(original)
  val updatedList = viewModel.state.value.messageList.toMutableList()
  updatedList[index] = message
  if (dislike) {
    viewModel._state.update { s -> s.copy(messageList = updatedList, isDislikeFeedbackDialogShown = true) }
  } else {
    viewModel._state.update { s -> s.copy(messageList = updatedList) }
  }
  if (viewModel.state.value.isMessagePopupDialogShown) {
    viewModel._state.update { it.copy(currentMessagePopup = message) }
  }
}
