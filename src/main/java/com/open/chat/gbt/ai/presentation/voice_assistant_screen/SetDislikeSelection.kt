/*
 * Sets or clears the dislike mark on the chat bubble whose timeStamp equals messageId. It replaces
 * that bubble in a copy of the message list and publishes the new list to the view model's mutable
 * state. An unknown id changes nothing.
 */
package com.open.chat.gbt.ai.presentation.voice_assistant_screen

import app.chat2.ShownChatBubble
import app.ai.Feedback
import kotlinx.coroutines.flow.update

internal fun SetDislikeSelection(
    viewModel: VoiceAssistantScreenViewModel,
    messageId: Long,
    isDislike: Boolean,
) {
    val observableMessage =
        viewModel.state.value.messageList.firstOrNull { message: ShownChatBubble -> message.timeStamp == messageId }
    if (observableMessage != null) {
        // Passing false yields UNDETERMINED rather than LIKE, so clearing a dislike leaves the
        // message unrated.
        val updatedMessage: ShownChatBubble =
            observableMessage.copy(likenessTriState = if (isDislike) Feedback.DISLIKE else Feedback.UNDETERMINED)
        val selectedMessageIndex: Int = viewModel.state.value.messageList.indexOf(observableMessage)
        if (selectedMessageIndex != -1) {
            val newMessagesList = viewModel.state.value.messageList.toMutableList()
            newMessagesList[selectedMessageIndex] = updatedMessage
            viewModel.mutableState.update {
                it.copy(
                    messageList = newMessagesList.toList(),
                )
            }
            // When the popup is open, it gets the updated copy too, so its mark matches the list.
            if (viewModel.state.value.isMessagePopupDialogShown) {
                viewModel.mutableState.update { it.copy(currentMessagePopup = updatedMessage) }
            }
        }
    }
}
