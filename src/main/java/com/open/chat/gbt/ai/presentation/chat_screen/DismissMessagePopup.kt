/*
 * Closes the message popup by sending a hidden visibility action with no message attached.
 */
package com.open.chat.gbt.ai.presentation.chat_screen

class DismissMessagePopup(
    private val viewModel: ChatScreenViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onAction(
            ChatScreenAction.ChangeMessagePopupDialogVisibility(isShown = false, null)
        )
    }
}
