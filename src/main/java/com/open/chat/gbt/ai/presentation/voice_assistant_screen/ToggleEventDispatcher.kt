package com.open.chat.gbt.ai.presentation.voice_assistant_screen

/**
 * Adapts a Boolean callback into a ChangeLangSelectionSheetVisibility event.
 */
internal class ToggleEventDispatcher(
    private val viewModel: VoiceAssistantScreenViewModel,
) : (Boolean) -> Unit {
    override fun invoke(isVisible: Boolean) {
        viewModel.onEvent(VoiceAssistantEvent.ChangeLangSelectionSheetVisibility(isVisible))
    }
}
