package com.open.chat.gbt.ai.data.model

import androidx.annotation.Keep
import hn.q_2

/**
 * These are the same defaults as BodyDto, but it takes a message list instead of a prompt.
 */
@Keep
data class ChatCompletionsBodyDto(
    val model: String,
    val messages: List<TurboMessageDto>,
    @q_2(name = "max_tokens")
    val maxTokens: Int = 16,
    val temperature: Float = 1f,
    @q_2(name = "top_p")
    val topP: Float = 1f,
)
