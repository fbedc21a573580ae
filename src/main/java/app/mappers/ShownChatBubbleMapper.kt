package app.mappers

import app.chat2.MessageType
import app.chat2.ShownChatBubble
import com.open.chat.gbt.ai.domain.model.SavedSessionMessage
import util.DateFormatter
import vm.TimestampShown

/**
 * A saved message as a chat bubble, dated by its own timestamp; an unknown type label reads as
 * SENT.
 */
fun SavedSessionMessage.toShownChatBubble(): ShownChatBubble = ShownChatBubble(
    timeStamp = timeStamp,
    convertedDate = DateFormatter.formatDate(timeStamp),
    convertedTime = DateFormatter.formatTime(timeStamp),
    timestampShown = TimestampShown.Text(DateFormatter.formatTime(timeStamp)),
    messageType = MessageType.values().find { it.label == messageType } ?: MessageType.SENT,
    text = text,
    likenessTriState = likeness,
)
