/*
 * Builds the same ClickLike action as OnLikeClick, used where the toggle comes from within a
 * message.
 */
package com.open.chat.gbt.ai.presentation.chat_screen

class OnLikeClickFromMessage(
    private val viewModel: ChatScreenViewModel
) : (Boolean, Long) -> Unit {
    override fun invoke(isLike: Boolean, messageId: Long) {
        viewModel.onAction(
            ChatScreenAction.ClickLike(
                isSelected = isLike,
                messageId = messageId
            )
        )
    }
}
