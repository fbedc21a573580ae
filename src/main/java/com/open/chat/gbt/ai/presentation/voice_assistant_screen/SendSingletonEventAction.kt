/*
 * Sends the single Dismiss event object to the view model each time it is invoked.
 */
package com.open.chat.gbt.ai.presentation.voice_assistant_screen

class SendSingletonEventAction(
    val viewModel: VoiceAssistantScreenViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.onEvent(
            VoiceAssistantEvent.Dismiss
        )
    }

}
