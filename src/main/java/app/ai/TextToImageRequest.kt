package app.ai

/**
 * An image generation request: output size, art style and the prompt texts.
 */
data class TextToImageRequest(
    val imageSize: ImageSize,
    val stylePreset: QuateVik,
    val textPrompts: List<String>
)
