/*
 * Chat request body that carries a message list instead of a prompt, with max_tokens 16,
 * temperature 1 and top_p 1 by default.
 */
package com.open.chat.gbt.ai.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class ChatCompletionsBodyDto(
    val model: String,
    val messages: List<TurboMessageDto>,
    @Json(name = "max_tokens")
    val maxTokens: Int = 16,
    val temperature: Float = 1f,
    @Json(name = "top_p")
    val topP: Float = 1f,
)
