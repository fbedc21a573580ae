/*
 * Builds the same ClickDislike action as OnDislikeClick, used where the toggle comes from within a
 * message.
 */
package com.open.chat.gbt.ai.presentation.chat_screen

class OnDislikeClickFromMessage(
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
