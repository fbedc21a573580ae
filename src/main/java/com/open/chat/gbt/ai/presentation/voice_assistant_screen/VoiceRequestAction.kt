package com.open.chat.gbt.ai.presentation.voice_assistant_screen

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.chat2.MessageType
import app.chat2.ShownChatBubble
import kotlinx.coroutines.launch
import util.DateFormatter
import vm.TimestampShown

/**
 * Sends the recognised text of this composition's state as the user's message: it is shown as a
 * sent bubble and submitTextInput asks the chat service in the view model's scope. Blank text
 * sends nothing. The context is the caller's; sending needs none.
 */
internal class VoiceRequestAction(
    context: Context,
    private val vm: VoiceAssistantScreenViewModel,
    private val state: VoiceAssistantScreenState,
) : () -> Unit {
    override fun invoke() {
        val text = state.recognizedTextInput
        if (text.isBlank()) return
        val now = System.currentTimeMillis()
        val userMessage = ShownChatBubble(
            timeStamp = now,
            convertedDate = DateFormatter.formatDate(now),
            convertedTime = DateFormatter.formatTime(now),
            timestampShown = TimestampShown.Text(DateFormatter.formatTime(now)),
            messageType = MessageType.SENT,
            text = text,
        )
        vm.viewModelScope.launch { submitTextInput(vm, userMessage) }
    }
}
