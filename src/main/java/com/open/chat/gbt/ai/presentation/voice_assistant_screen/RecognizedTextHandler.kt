/*
 * Forwards each recognized speech string to the view model as a recognized-text input event.
 */
package com.open.chat.gbt.ai.presentation.voice_assistant_screen

internal class RecognizedTextHandler(
    private val viewModel: VoiceAssistantScreenViewModel,
) : (String) -> Unit {
    override fun invoke(text: String) {
        viewModel.onEvent(VoiceAssistantEvent.SetRecognizedTextInput(text))
    }
}
