/*
 * Closes the message popup by sending a visibility change with false and no message to the view
 * model.
 */
package com.open.chat.gbt.ai.presentation.voice_assistant_screen

class SendDismissEvent(
    val viewModel: VoiceAssistantScreenViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.onEvent(
            VoiceAssistantEvent.ChangeMessagePopupDialogVisibility(
                false,
                null
            )
        )
    }

}
