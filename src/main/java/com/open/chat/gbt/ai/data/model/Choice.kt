/*
 * One completion choice; logprobs may be null, and the JSON key finish_reason maps to
 * finishedReason through Moshi.
 */
package com.open.chat.gbt.ai.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class Choice(
    val text: String,
    val index: Int,
    @Json(name = "logprobs")
    val logProbs: Int?,
    @Json(name = "finish_reason")
    val finishedReason: String,
)
