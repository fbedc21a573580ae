/*
 * Kept data holder for one artifact: base64 text, a seed and a finish reason.
 */
package com.open.chat.gbt.ai.data.model

import androidx.annotation.Keep

@Keep
data class Artifact(
    val base64: String,
    val seed: Long,
    val finishReason: String,
)
