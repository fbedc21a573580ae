package app.mapper

import app.chat2.ShownChatBubble
import com.open.chat.gbt.ai.domain.model.SavedSessionMessage

/**
 * The bubble as it is saved with its session: the message type is kept as its label.
 */
fun ShownChatBubble.toSavedSessionMessage(): SavedSessionMessage =
    SavedSessionMessage(timeStamp, messageType.label, text, likenessTriState)
