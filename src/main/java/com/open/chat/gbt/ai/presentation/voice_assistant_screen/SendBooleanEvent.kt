/*
 * Forwards a listening flag to the view model as a ChangeRecognizerListeningState event, one event
 * per call.
 */
package com.open.chat.gbt.ai.presentation.voice_assistant_screen

class SendBooleanEvent(
    val viewModel: VoiceAssistantScreenViewModel
) : (Boolean) -> Unit {

    override fun invoke(isListening: Boolean) {
        viewModel.onEvent(
            VoiceAssistantEvent.ChangeRecognizerListeningState(
                isListening
            )
        )
    }

}
