/*
 * Turns a (flag, message id) callback into a ClickDislike event for the view model, with both
 * arguments unchanged.
 */
package com.open.chat.gbt.ai.presentation.voice_assistant_screen

class ForwardTimedFlagEvent(
    val viewModel: VoiceAssistantScreenViewModel
) : (Boolean, Long) -> Unit {

    override fun invoke(isDislike: Boolean, messageId: Long) {
        viewModel.onEvent(VoiceAssistantEvent.ClickDislike(isDislike, messageId))
    }

}
