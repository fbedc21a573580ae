/*
 * Turns a like toggle on a message into a ClickLike action with its selection state and id.
 */
package com.open.chat.gbt.ai.presentation.chat_screen

class OnLikeClick(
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
