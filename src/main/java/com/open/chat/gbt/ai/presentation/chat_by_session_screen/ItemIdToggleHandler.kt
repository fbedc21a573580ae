/*
 * Turns a (selected, message id) callback into a ClickLike action on the view model, the same
 * action MessageIdFlagHandler sends.
 */
package com.open.chat.gbt.ai.presentation.chat_by_session_screen

internal class ItemIdToggleHandler(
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
