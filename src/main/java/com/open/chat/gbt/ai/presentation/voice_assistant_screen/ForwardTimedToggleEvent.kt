/*
 * Turns a (flag, message id) callback into a ClickLike event for the view model, with both
 * arguments unchanged.
 */
package com.open.chat.gbt.ai.presentation.voice_assistant_screen

class ForwardTimedToggleEvent(
    val viewModel: VoiceAssistantScreenViewModel
) : (Boolean, Long) -> Unit {

    override fun invoke(isLike: Boolean, messageId: Long) {
        viewModel.onEvent(VoiceAssistantEvent.ClickLike(isLike, messageId))
    }

}
