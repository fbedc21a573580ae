/*
 * Moshi-mapped completion request body whose omitted arguments default to 16 max tokens,
 * temperature 1, top_p 1 and no stop.
 */
package com.open.chat.gbt.ai.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class BodyDto(
    val model: String,
    val prompt: String,
    @Json(name = "max_tokens")
    val maxTokens: Int = 16,
    val temperature: Float = 1f,
    @Json(name = "top_p")
    val topP: Float = 1f,
    val stop: String? = null
)
