/*
 * Forwards each text-field change to the view model as a PromptChange action, usable wherever a
 * (String) -> Unit callback is expected.
 */
package com.open.chat.gbt.ai.presentation.chat_screen

class ChatInputHandler(
    private val viewModel: ChatScreenViewModel
) : (String) -> Unit {
    override fun invoke(input: String) {
        viewModel.onAction(ChatScreenAction.PromptChange(input))
    }
}
