package app.chat3

import app.ai.Result
import app.ai.TextToImageRequest
import app.ai.TextToImageResponse
import app.api.ImageApi
import app.tracking.ArtMapper
import chat.domain.MessageDataSource
import kotlinx.coroutines.CancellationException

/**
 * Implementation of the [MessageDataSource] interface.
 * This class is responsible for handling the creation of images using the [ImageApi] data source.
 *
 * @param stabilityAiDataSource The data source for fetching the image.
 */
class ArtGeneratorRepositoryImpl(
    private val stabilityAiDataSource: ImageApi
) : MessageDataSource {

    /**
     * Creates an image based on the provided [aiRequest].
     * Fetches the image data from the [stabilityAiDataSource] and maps it to a [TextToImageResponse].
     *
     * @param aiRequest The image generation request data.
     * @return The response containing the image data.
     */
    override suspend fun sendMessage(aiRequest: TextToImageRequest): Result<TextToImageResponse> {

        // Any Exception thrown by the request or the mapping, but a cancellation, becomes the same
        // generic error, and its cause is dropped.
        return try {

            val response = stabilityAiDataSource.createImage(
                ArtMapper.toDto(aiRequest)
            )

            // Success needs isSuccessful to be true and body() to be non-null; otherwise it falls
            // through to the error below.
            if (response.isSuccessful) {
                response.body()?.let {
                    // A non-local return that leaves sendMessage from inside let.
                    return Result.Success(
                        ArtMapper.toResponse(it)
                    )
                }
            }
            Result.Error("Response error happened!")

        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            Result.Error("Exception error happened!")
        }
    }
}
