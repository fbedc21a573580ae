/*
 * Callback that sends Regenerate, which only hides the result screen.
 */
package com.open.chat.gbt.ai.presentation.assistant_screen

internal class RegenerateHandler(
    private val viewModel: AssistantScreenViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.handleAction(AssistantAction.Regenerate)
    }
}
