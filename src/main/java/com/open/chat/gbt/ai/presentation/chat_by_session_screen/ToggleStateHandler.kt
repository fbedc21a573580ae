/*
 * Forwards a requested visibility for the suggested questions sheet to the view model as a
 * ClickChangeSuggestedQuestionsSheetVisibility action.
 */
package com.open.chat.gbt.ai.presentation.chat_by_session_screen

internal class ToggleStateHandler(
    private val viewModel: ChatBySessionScreenViewModel,
) : (Boolean) -> Unit {
    override fun invoke(isVisible: Boolean) {
        viewModel.onAction(
            ChatBySessionScreenAction.ClickChangeSuggestedQuestionsSheetVisibility(
                isVisible = isVisible
            )
        )
    }

}
