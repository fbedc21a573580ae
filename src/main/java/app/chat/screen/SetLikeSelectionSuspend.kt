/*
 * Sets or clears a message's like mark, saves it and puts the changed message in place of the old
 * one in the list, refreshing the popup if it is open.
 */
package app.chat.screen

import app.mapper.toSavedSessionMessage
import app.ai.Feedback
import com.open.chat.gbt.ai.presentation.chat_by_session_screen.ChatBySessionScreenViewModel
import kotlinx.coroutines.flow.update

suspend fun setLikeSelectionSuspend(viewModel: ChatBySessionScreenViewModel, id: Long, like: Boolean) {
  val s = viewModel.state.value
  // update message's feedback
  val original = s.messageList.firstOrNull { it.timeStamp == id } ?: return
  // Either value replaces any earlier mark, including a DISLIKE.
  val message = original.copy(likenessTriState = if ((like)) Feedback.LIKE else Feedback.UNDETERMINED)
  val savedMessage = message.toSavedSessionMessage()
  viewModel.chatRepository.saveMessage(savedMessage, viewModel.state.value.sessionInfo.sessionId)
  val index = viewModel.state.value.messageList.indexOf(original)
  val updatedList = viewModel.state.value.messageList.toMutableList()
  updatedList[index] = message
  viewModel._state.update { s -> s.copy(messageList = updatedList) }
  if (viewModel.state.value.isMessagePopupDialogShown) {
    viewModel._state.update { it.copy(currentMessagePopup = message) }
  }
}
