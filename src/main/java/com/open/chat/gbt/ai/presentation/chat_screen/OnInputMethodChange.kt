/*
 * Passes the chosen question input method string straight to the view model as an action.
 */
package com.open.chat.gbt.ai.presentation.chat_screen

class OnInputMethodChange(
    private val viewModel: ChatScreenViewModel
) : (String) -> Unit {
    override fun invoke(method: String) {
        viewModel.onAction(
            ChatScreenAction.ChangeQuestionInputMethod(
                method = method
            )
        )
    }
}
