/*
 * Passes the chosen question input method string unchanged to the view model as a
 * ChangeQuestionInputMethod action.
 */
package com.open.chat.gbt.ai.presentation.chat_by_session_screen

internal class MethodSelectHandler(
    private val viewModel: ChatBySessionScreenViewModel,
) : (String) -> Unit {
    override fun invoke(method: String) {
        viewModel.onAction(
            ChatBySessionScreenAction.ChangeQuestionInputMethod(method = method)
        )
    }

}
