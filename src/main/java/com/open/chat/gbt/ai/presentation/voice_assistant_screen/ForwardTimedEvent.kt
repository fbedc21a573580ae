package com.open.chat.gbt.ai.presentation.voice_assistant_screen

class ForwardTimedEvent(
    val viewModel: VoiceAssistantScreenViewModel
) : (Boolean, Long) -> Unit {

    /**
     * ClickLike takes the flag and the message id in the callback's order.
     */
    override fun invoke(isLike: Boolean, messageId: Long) {
        viewModel.onEvent(VoiceAssistantEvent.ClickLike(isLike, messageId))
    }

}
