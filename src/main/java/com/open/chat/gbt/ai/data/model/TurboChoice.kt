/*
 * Holds one indexed choice with its message, reading the finish_reason key into finishReason.
 */
package com.open.chat.gbt.ai.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class TurboChoice(
    val index: Int,
    val message: TurboMessageDto,
    @Json(name = "finish_reason")
    val finishReason: String
)
