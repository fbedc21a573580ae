/*
 * Forwards the requested visibility of the chat engine info dialog to the view model unchanged.
 */
package com.open.chat.gbt.ai.presentation.chat_screen

class OnChatEngineInfoDialogVisibility(
    private val viewModel: ChatScreenViewModel
) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        viewModel.onAction(
            ChatScreenAction.ClickChangeChatEngineInfoDialogVisibility(
                isVisible = visible
            )
        )
    }
}
