package com.open.chat.gbt.ai.presentation.voice_assistant_screen

class ForwardTimedEvent(
    val viewModel: VoiceAssistantScreenViewModel
) : (Boolean, Long) -> Unit {

    /**
     * ClickLike takes the id first and the flag second, so the arguments are swapped.
     */
    override fun invoke(isLike: Boolean, messageId: Long) {
        viewModel.onEvent(VoiceAssistantEvent.ClickLike(messageId, isLike))
    }

}
