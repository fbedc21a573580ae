/*
 * Stores one chat message linked to its session through sessionId, with timestamp and likeness.
 */
package com.open.chat.gbt.ai.data.model

import androidx.annotation.Keep

@Keep
data class SessionChatMessageEntity(
    val timeStamp: Long,
    val sessionId: Long,
    val messageType: String,
    val text: String,
    val likeness: String
)
