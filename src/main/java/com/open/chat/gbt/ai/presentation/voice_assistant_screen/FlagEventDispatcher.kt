package com.open.chat.gbt.ai.presentation.voice_assistant_screen

/**
 * Adapts a Boolean callback into a ChangeTtsSpeakingState event: text-to-speech started or ended.
 */
internal class FlagEventDispatcher(
    private val viewModel: VoiceAssistantScreenViewModel,
) : (Boolean) -> Unit {
    override fun invoke(isSpeaking: Boolean) {
        viewModel.onEvent(VoiceAssistantEvent.ChangeTtsSpeakingState(isSpeaking))
    }
}
