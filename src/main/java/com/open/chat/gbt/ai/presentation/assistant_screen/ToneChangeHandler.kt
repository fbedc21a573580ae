/*
 * Callback that passes the chosen reply tone to the view model, which stores it as tone.
 */
package com.open.chat.gbt.ai.presentation.assistant_screen

import app.chat2.ReplyTone

internal class ToneChangeHandler(
    private val viewModel: AssistantScreenViewModel,
) : (ReplyTone) -> Unit {
    override fun invoke(newTone: ReplyTone) {
        viewModel.handleAction(AssistantAction.ClickAssistantTone(newTone))
    }
}
