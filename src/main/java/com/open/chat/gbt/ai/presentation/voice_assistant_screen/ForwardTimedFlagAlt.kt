package com.open.chat.gbt.ai.presentation.voice_assistant_screen

class ForwardTimedFlagAlt(
    val viewModel: VoiceAssistantScreenViewModel
) : (Boolean, Long) -> Unit {

    /**
     * ClickDislike takes the id first and the flag second, so the arguments are swapped.
     */
    override fun invoke(isDislike: Boolean, messageId: Long) {
        viewModel.onEvent(VoiceAssistantEvent.ClickDislike(messageId, isDislike))
    }

}
