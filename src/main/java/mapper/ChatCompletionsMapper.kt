package mapper

import app.ai.ImageSize

/**
 * The art size as the aspect ratio reported in events, width to height in lowest terms
 * (512x768 gives "2:3").
 */
object ChatCompletionsMapper {
    fun toRatioString(size: ImageSize): String {
        var a = size.width
        var b = size.height
        while (b != 0) {
            val r = a % b
            a = b
            b = r
        }
        return "${size.width / a}:${size.height / a}"
    }
}
