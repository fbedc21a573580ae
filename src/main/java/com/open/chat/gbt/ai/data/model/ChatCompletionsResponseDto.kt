package com.open.chat.gbt.ai.data.model

import androidx.annotation.Keep
import hn.q_2

/**
 * The field is named objectType because object is a Kotlin keyword.
 */
@Keep
data class ChatCompletionsResponseDto(
    val id: String,
    @q_2(name = "object")
    val objectType: String,
    val created: Long,
    val model: String,
    val usage: Usage,
    val choices: List<TurboChoice>,
)
