/*
 * Turns a (selected, message id) callback into a ClickDislike action on the view model. The
 * Boolean comes first here, unlike IdFlagHandler's (Long, Boolean) order.
 */
package com.open.chat.gbt.ai.presentation.chat_by_session_screen

internal class ItemIdFlagHandler(
    private val viewModel: ChatBySessionScreenViewModel,

    ) : (Boolean, Long) -> Unit {
    override fun invoke(
        isActive: Boolean,
        messageId: Long,
    ) {
        viewModel.onAction(
            ChatBySessionScreenAction.ClickDislike(
                messageId = messageId,
                isSelected = isActive
            )
        )
    }

}
