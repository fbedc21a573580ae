/*
 * Describes a session by its timestamp, info text, topic and last-updated time.
 */
package com.open.chat.gbt.ai.data.model

import androidx.annotation.Keep

@Keep
data class SessionEntity(
    val timeStamp: Long,
    val info: String,
    val lastUpdated : Long,
    val topic : String
)
