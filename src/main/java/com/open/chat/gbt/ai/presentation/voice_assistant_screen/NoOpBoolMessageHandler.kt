/*
 * Popup-style (flag, bubble) callback that discards both the flag and the message.
 */
package com.open.chat.gbt.ai.presentation.voice_assistant_screen

import app.chat2.ShownChatBubble

object NoOpBoolMessageHandler : (Boolean, ShownChatBubble) -> Unit {
    override fun invoke(open: Boolean, message: ShownChatBubble) {
    }
}
