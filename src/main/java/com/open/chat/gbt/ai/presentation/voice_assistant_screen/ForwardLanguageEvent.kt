/*
 * Wraps the view model as a callback that turns a finished typewriting bubble, possibly null, into
 * a FinishTypewritingEffect event.
 */
package com.open.chat.gbt.ai.presentation.voice_assistant_screen

import app.chat2.ShownChatBubble

class ForwardLanguageEvent(private val viewModel: VoiceAssistantScreenViewModel) :
    (ShownChatBubble?) -> Unit {
    override fun invoke(it: ShownChatBubble?){
        viewModel.onEvent(
            event = VoiceAssistantEvent.FinishTypewritingEffect(
                message = it
            )
        )
    }
}
