/*
 * Callback that passes the selected text length to the view model, which stores it as
 * contentLength.
 */
package com.open.chat.gbt.ai.presentation.assistant_screen

import app.chat2.TextLength

internal class ContentLengthHandler(
    private val viewModel: AssistantScreenViewModel,
) : (TextLength) -> Unit {
    override fun invoke(newContentLength: TextLength) {
        viewModel.handleAction(AssistantAction.ClickAssistantContentLength(newContentLength))
    }
}
