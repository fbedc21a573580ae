/*
 * Holds three Long token counts, which Moshi reads from the snake_case JSON keys named in each
 * annotation.
 */
package com.open.chat.gbt.ai.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class Usage(
    @Json(name = "prompt_tokens")
    val promptTokens: Long,
    @Json(name = "completion_tokens")
    val completionTokens: Long,
    @Json(name = "total_tokens")
    val totalTokens: Long
)
