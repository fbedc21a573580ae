/*
 * Turns a Boolean callback into a view model event that records whether the permission request was
 * asked.
 */
package com.open.chat.gbt.ai.presentation.voice_assistant_screen

internal class PermissionAskHandler(
    private val viewModel: VoiceAssistantScreenViewModel,
) : (Boolean) -> Unit {
    override fun invoke(hasAsked: Boolean) {
        viewModel.onEvent(VoiceAssistantEvent.SetPermissionRequestAskingState(hasAsked))
    }
}
