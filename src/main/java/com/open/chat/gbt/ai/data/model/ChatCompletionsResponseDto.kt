/*
 * Moshi response model for chat completions; the JSON key "object" maps to objectType because
 * object is a Kotlin keyword.
 */
package com.open.chat.gbt.ai.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class ChatCompletionsResponseDto(
    val id: String,
    @Json(name = "object")
    val objectType: String,
    val created: Long,
    val model: String,
    val usage: Usage,
    val choices: List<TurboChoice>,
)
