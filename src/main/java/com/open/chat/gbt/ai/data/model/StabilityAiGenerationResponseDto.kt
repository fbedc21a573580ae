/*
 * Wraps the list of artifacts returned by a Stability AI generation response.
 */
package com.open.chat.gbt.ai.data.model

import androidx.annotation.Keep

@Keep
data class StabilityAiGenerationResponseDto(
    val artifacts: List<Artifact>
)
