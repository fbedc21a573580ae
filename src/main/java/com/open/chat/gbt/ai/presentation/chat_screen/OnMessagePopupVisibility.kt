/*
 * Opens or closes the message popup for a given bubble. Unlike DismissMessagePopup, it always
 * sends a non-null message along with the visibility flag.
 */
package com.open.chat.gbt.ai.presentation.chat_screen

import app.chat2.ShownChatBubble

class OnMessagePopupVisibility(
    private val viewModel: ChatScreenViewModel
) : (Boolean, ShownChatBubble) -> Unit {
    override fun invoke(visible: Boolean, message: ShownChatBubble) {
        viewModel.onAction(
            ChatScreenAction.ChangeMessagePopupDialogVisibility(
                isShown = visible,
                message = message
            )
        )
    }
}
