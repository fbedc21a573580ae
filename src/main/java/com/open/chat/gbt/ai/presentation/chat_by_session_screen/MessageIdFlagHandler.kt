/*
 * Maps a (selected, message id) callback to a ClickLike action on the view model, the same action
 * ItemIdToggleHandler sends.
 */
package com.open.chat.gbt.ai.presentation.chat_by_session_screen

internal class MessageIdFlagHandler(
    private val viewModel: ChatBySessionScreenViewModel,
) : (Boolean, Long) -> Unit {
    override fun invoke(
        isActive: Boolean,
        messageId: Long,
    ) {
        viewModel.onAction(
            ChatBySessionScreenAction.ClickLike(
                messageId = messageId, isSelected = isActive
            )
        )
    }

}
