package app.ai

/**
 * The generated images, each a base64-encoded PNG.
 */
data class TextToImageResponse(val base64Strings: List<String>)
