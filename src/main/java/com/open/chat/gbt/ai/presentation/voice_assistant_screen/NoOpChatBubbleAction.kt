/*
 * Shared do-nothing callback for slots that receive a chat bubble.
 */
package com.open.chat.gbt.ai.presentation.voice_assistant_screen

import app.chat2.ShownChatBubble

internal object NoOpChatBubbleAction : (ShownChatBubble) -> Unit {
    override fun invoke(bubble: ShownChatBubble) {
        // No-op callback.
    }
}
