package app.tracking

import app.ai.TextToImageRequest
import app.ai.TextToImageResponse
import com.open.chat.gbt.ai.data.model.StabilityAiGenerationResponseDto
import com.open.chat.gbt.ai.data.model.TextPromptDto
import com.open.chat.gbt.ai.data.model.TextToImageBodyDto

/**
 * Maps the art domain request to the image service's body and its response back: the size and
 * style come from the request, and each returned artifact gives one base64 image.
 */
object ArtMapper {
    fun toDto(request: TextToImageRequest): TextToImageBodyDto = TextToImageBodyDto(
        height = request.imageSize.height,
        width = request.imageSize.width,
        stylePreset = request.stylePreset.label,
        textPrompts = request.textPrompts.map { TextPromptDto(it) },
    )

    fun toResponse(response: StabilityAiGenerationResponseDto): TextToImageResponse =
        TextToImageResponse(response.artifacts.map { it.base64 })
}
