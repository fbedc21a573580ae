/*
 * Maps a (selected, message id) callback to a ClickDislike action on the view model, the same
 * action ItemIdFlagHandler sends.
 */
package com.open.chat.gbt.ai.presentation.chat_by_session_screen

internal class MessageIdToggleHandler(
    private val viewModel: ChatBySessionScreenViewModel,
) : (Boolean, Long) -> Unit {
    override fun invoke(
        isActive: Boolean,
        messageId: Long,
    ) {
        viewModel.onAction(
            ChatBySessionScreenAction.ClickDislike(
                messageId = messageId, isSelected = isActive
            )
        )
    }

}
