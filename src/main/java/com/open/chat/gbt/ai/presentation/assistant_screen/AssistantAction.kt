/*
 * Actions the assistant screen sends to its view model: three carry a new text field value, length
 * or tone to store, and the objects trigger generation, result display, regeneration or clearing.
 */
package com.open.chat.gbt.ai.presentation.assistant_screen

import androidx.compose.ui.text.input.TextFieldValue
import app.chat2.ReplyTone
import app.chat2.TextLength

sealed interface AssistantAction {
    data class TextFieldChange(val newTextFieldValue: TextFieldValue) : AssistantAction

    data class ClickAssistantContentLength(val newContentLength: TextLength) : AssistantAction

    data class ClickAssistantTone(val newTone: ReplyTone) : AssistantAction

    object Generate : AssistantAction
    object Regenerate : AssistantAction
    object ShowDialog : AssistantAction
    object ClearText : AssistantAction
    object ResetInput : AssistantAction
}
