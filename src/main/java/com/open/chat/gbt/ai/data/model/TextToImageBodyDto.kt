/*
 * Builds a text-to-image request body whose Kotlin names Moshi writes as snake_case JSON keys.
 */
package com.open.chat.gbt.ai.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

/**
 * The defaults ask for one 512 by 512 sample in 15 steps at cfg scale 7, so callers must pass only
 * stylePreset, which may be null, and textPrompts.
 */
@Keep
data class TextToImageBodyDto(
    @Json(name = "cfg_scale")
    val cfgScale: Int = 7,
    @Json(name = "clip_guidance_preset")
    val clipGuidancePreset: String = "FAST_BLUE",
    val height: Int = 512,
    val width: Int = 512,
    val samples: Int = 1,
    val steps: Int = 15,
    @Json(name = "style_preset")
    val stylePreset: String?,
    @Json(name = "text_prompts")
    val textPrompts: List<TextPromptDto>
)
