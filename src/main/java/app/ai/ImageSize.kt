package app.ai

/**
 * Output size of a generated image, in pixels.
 */
enum class ImageSize(val width: Int, val height: Int) {
    SIZE_512_512(512, 512),
    SIZE_512_768(512, 768),
    SIZE_512_1024(512, 1024)
}
