/*
 * Turns a (Boolean, bubble) callback into a ChangeMessagePopupDialogVisibility event for the view
 * model, passing the open flag and message unchanged.
 */
package com.open.chat.gbt.ai.presentation.voice_assistant_screen

import app.chat2.ShownChatBubble

class ForwardMessageToggleEvent(
    val viewModel: VoiceAssistantScreenViewModel
) : (Boolean, ShownChatBubble) -> Unit {

    override fun invoke(open: Boolean, message: ShownChatBubble) {
        viewModel.onEvent(
            VoiceAssistantEvent.ChangeMessagePopupDialogVisibility(
                open,
                message
            )
        )
    }
}
