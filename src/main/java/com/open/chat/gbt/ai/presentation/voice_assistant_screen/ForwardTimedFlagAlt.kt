package com.open.chat.gbt.ai.presentation.voice_assistant_screen

class ForwardTimedFlagAlt(
    val viewModel: VoiceAssistantScreenViewModel
) : (Boolean, Long) -> Unit {

    /**
     * ClickDislike takes the flag and the message id in the callback's order.
     */
    override fun invoke(isDislike: Boolean, messageId: Long) {
        viewModel.onEvent(VoiceAssistantEvent.ClickDislike(isDislike, messageId))
    }

}
