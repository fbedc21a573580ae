/*
 * Chat message record that holds its type, topic and likeness as plain strings next to the
 * timestamp.
 */
package com.open.chat.gbt.ai.data.model

import androidx.annotation.Keep

@Keep
data class ChatMessageEntity(
    val timeStamp: Long,
    val messageType: String,
    val text: String,
    val topic: String,
    val likeness: String,
)
