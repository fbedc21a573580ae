/*
 * Callback that sends ResetInput, replacing the text field with an empty value.
 */
package com.open.chat.gbt.ai.presentation.assistant_screen

internal class ResetInputHandler(
    private val viewModel: AssistantScreenViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.handleAction(AssistantAction.ResetInput)
    }
}
