/*
 * Has the same fields as SavedChatMessage minus the topic, and is the element type of
 * ChatSession.messages.
 */
package com.open.chat.gbt.ai.domain.model

import androidx.annotation.Keep
import app.ai.Feedback

@Keep
data class SavedSessionMessage(
    val timeStamp: Long,
    val messageType: String,
    val text: String,
    val likeness: Feedback
)
