/*
 * Groups a session's messages with a description, a topic and two Long timestamps.
 */
package com.open.chat.gbt.ai.domain.model

import androidx.annotation.Keep

@Keep
data class ChatSession(
    val timeStamp: Long,
    val description: String,
    val messages: List<SavedSessionMessage>,
    val lastUpdated: Long,
    val topic: String
)
