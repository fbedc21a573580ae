package com.open.chat.gbt.ai.presentation.voice_assistant_screen

import app.ai.Language2

/**
 * Adapts a language callback into a SetSelectedLanguage event: the recogniser's language.
 */
internal class ItemSelectHandler(
    private val viewModel: VoiceAssistantScreenViewModel,
) : (Language2) -> Unit {
    override fun invoke(language: Language2) {
        viewModel.onEvent(VoiceAssistantEvent.SetSelectedLanguage(language))
    }
}
