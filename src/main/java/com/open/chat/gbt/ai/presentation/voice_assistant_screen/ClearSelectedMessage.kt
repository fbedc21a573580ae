/*
 * No-argument callback that clears the selected chat bubble by reporting null to onMessageChanged.
 */
package com.open.chat.gbt.ai.presentation.voice_assistant_screen

import app.chat2.ShownChatBubble

internal class ClearSelectedMessage(
    private val onMessageChanged: (ShownChatBubble?) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onMessageChanged(null)
    }
}
