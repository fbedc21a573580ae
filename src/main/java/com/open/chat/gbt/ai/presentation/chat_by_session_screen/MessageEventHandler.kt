/*
 * Sends the given chat bubble to the view model inside a FinishTypewritingEffect action, so it can
 * be passed wherever a (ShownChatBubble) -> Unit callback is expected.
 */
package com.open.chat.gbt.ai.presentation.chat_by_session_screen

import app.chat2.ShownChatBubble

internal class MessageEventHandler(
    private val viewModel: ChatBySessionScreenViewModel,

    ) : (ShownChatBubble) -> Unit {
    override fun invoke(message: ShownChatBubble) {
        viewModel.onAction(
            ChatBySessionScreenAction.FinishTypewritingEffect(
                message = message
            )
        )
    }

}
