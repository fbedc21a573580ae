/*
 * Sets or clears the like mark on the chat bubble whose timeStamp equals messageId. It writes a
 * copy of the list with that bubble replaced into the view model's state and mirrors the change
 * into the open popup. An unknown id changes nothing.
 */
package com.open.chat.gbt.ai.presentation.voice_assistant_screen

import app.chat2.ShownChatBubble
import app.ai.Feedback
import kotlinx.coroutines.flow.update

internal fun SetLikeSelection(
    viewModel: VoiceAssistantScreenViewModel,
    messageId: Long,
    isLike: Boolean,
) {
    val observableMessage =
        viewModel.state.value.messageList.firstOrNull { message: ShownChatBubble -> message.timeStamp == messageId }
    if (observableMessage != null) {
        val updatedMessage: ShownChatBubble =
            observableMessage.copy(likenessTriState = if (isLike) Feedback.LIKE else Feedback.UNDETERMINED)
        val selectedMessageIndex: Int = viewModel.state.value.messageList.indexOf(observableMessage)
        if (selectedMessageIndex != -1) {
            val newMessagesList = viewModel.state.value.messageList.toMutableList()
            newMessagesList[selectedMessageIndex] = updatedMessage
            viewModel.mutableState.update { it.copy(messageList = newMessagesList.toList()) }
            // state.value is read again after the list update, so the popup check sees the freshly
            // written state.
            if (viewModel.state.value.isMessagePopupDialogShown) {
                viewModel.mutableState.update { it.copy(currentMessagePopup = updatedMessage) }
            }
        }
    }
}
