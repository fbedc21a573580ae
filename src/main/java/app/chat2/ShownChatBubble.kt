/*
 * One displayed chat bubble: text, messageType, formatted date and time, display flags, and a
 * Feedback rating that starts UNDETERMINED.
 */
package app.chat2

import app.ai.Feedback
import vm.TimestampShown

data class ShownChatBubble(
    val timeStamp: Long = 0,
    val convertedDate: String = "",
    val convertedTime: String = "",
    val timestampShown: TimestampShown = TimestampShown.Text(""),
    val messageType: MessageType = MessageType.SENT,
    val text: String = "",
    val isDateTimeShown: Boolean = false,
    val isTypewriterActivated: Boolean = false,
    val likenessTriState: Feedback = Feedback.UNDETERMINED
)
