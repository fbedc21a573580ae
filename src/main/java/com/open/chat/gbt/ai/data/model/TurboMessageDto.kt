/*
 * Pairs a role string with its content text; each TurboChoice carries one as its message.
 */
package com.open.chat.gbt.ai.data.model

import androidx.annotation.Keep

@Keep
data class TurboMessageDto(
    val role: String,
    val content: String
)
