/*
 * Turns a dislike toggle on a message into a ClickDislike action carrying the selection state and
 * message id.
 */
package com.open.chat.gbt.ai.presentation.chat_screen

class OnDislikeClick(
    private val viewModel: ChatScreenViewModel
) : (Boolean, Long) -> Unit {
    override fun invoke(isDislike: Boolean, messageId: Long) {
        viewModel.onAction(
            ChatScreenAction.ClickDislike(
                isSelected = isDislike,
                messageId = messageId
            )
        )
    }
}
