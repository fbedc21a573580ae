/*
 * Holds a parsed JSON reply, mapping the JSON key object to objectType because object is a Kotlin
 * keyword.
 */
package com.open.chat.gbt.ai.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class ResponseDto(
    val id: String,
    @Json(name = "object")
    val objectType: String,
    val created: Long,
    val model: String,
    val choices: List<Choice>,
    val usage: Usage
)
