/*
 * Callback that forwards a no-argument UI event to the view model as ClearText.
 */
package com.open.chat.gbt.ai.presentation.assistant_screen

internal class ClearTextHandler(
    private val viewModel: AssistantScreenViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.handleAction(AssistantAction.ClearText)
    }
}
