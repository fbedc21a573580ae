/*
 * Stores one message's text, type string, topic, timestamp and Feedback value.
 */
package com.open.chat.gbt.ai.domain.model

import androidx.annotation.Keep
import app.ai.Feedback

@Keep
data class SavedChatMessage(
    val timeStamp: Long,
    val messageType: String,
    val text: String,
    val topic: String,
    val likeness: Feedback
)
