/*
 * Forwards each new prompt text unchanged to the view model as a PromptChange action.
 */
package com.open.chat.gbt.ai.presentation.chat_by_session_screen

internal class TextInputHandler(
    private val viewModel: ChatBySessionScreenViewModel,
) : (String) -> Unit {
    override fun invoke(prompt: String) {
        viewModel.onAction(
            ChatBySessionScreenAction.PromptChange(
                text = prompt
            )
        )
    }

}
