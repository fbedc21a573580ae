/*
 * Carries one prompt text; a list of these fills textPrompts in TextToImageBodyDto.
 */
package com.open.chat.gbt.ai.data.model

import androidx.annotation.Keep

@Keep
data class TextPromptDto(
    val text: String
)
