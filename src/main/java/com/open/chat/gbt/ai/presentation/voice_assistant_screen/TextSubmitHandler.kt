package com.open.chat.gbt.ai.presentation.voice_assistant_screen

/**
 * Adapts a (text, isSpeaking) callback into a SetTtsTextAndChangeTtsSpeakingState event, so the
 * text is handed to text-to-speech together with its speaking flag.
 */
internal class TextSubmitHandler(
    private val viewModel: VoiceAssistantScreenViewModel,
) : (String, Boolean) -> Unit {
    override fun invoke(text: String, isSpeaking: Boolean) {
        viewModel.onEvent(VoiceAssistantEvent.SetTtsTextAndChangeTtsSpeakingState(text, isSpeaking))
    }
}
