/*
 * Closes the message popup by sending ChangeMessagePopupDialogVisibility with isShown false and a
 * null message in place of the bubble MessageFlagHandler passes.
 */
package com.open.chat.gbt.ai.presentation.chat_by_session_screen

internal class ResetSelectionHandler(
    private val viewModel: ChatBySessionScreenViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onAction(
            ChatBySessionScreenAction.ChangeMessagePopupDialogVisibility(
                isShown = false, message = null
            )
        )
    }
}
