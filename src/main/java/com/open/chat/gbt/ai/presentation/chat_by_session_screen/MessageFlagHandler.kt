/*
 * Wraps a show flag and a chat bubble into a ChangeMessagePopupDialogVisibility action for the
 * view model. ResetSelectionHandler sends the same action with false and a null message.
 */
package com.open.chat.gbt.ai.presentation.chat_by_session_screen

import app.chat2.ShownChatBubble

internal class MessageFlagHandler(
    private val viewModel: ChatBySessionScreenViewModel,

    ) : (Boolean, ShownChatBubble) -> Unit {
    override fun invoke(
        show: Boolean, message: ShownChatBubble,
    ) {
        viewModel.onAction(
            ChatBySessionScreenAction.ChangeMessagePopupDialogVisibility(
                isShown = show, message = message
            )
        )
    }

}
