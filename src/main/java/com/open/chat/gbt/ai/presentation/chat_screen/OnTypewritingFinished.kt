/*
 * Reports the end of the typewriting effect for a bubble, which may be null, to the view model.
 */
package com.open.chat.gbt.ai.presentation.chat_screen

import app.chat2.ShownChatBubble

class OnTypewritingFinished(
    private val viewModel: ChatScreenViewModel
) : (ShownChatBubble?) -> Unit {
    override fun invoke(message: ShownChatBubble?) {
        viewModel.onAction(
            ChatScreenAction.FinishTypewritingEffect(message = message)
        )
    }
}
