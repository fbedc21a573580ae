/*
 * Retrofit service that posts a text-to-image body to a single image-generation path and gets back
 * a nullable generation response.
 */
package app.api

import com.open.chat.gbt.ai.data.model.StabilityAiGenerationResponseDto
import com.open.chat.gbt.ai.data.model.TextToImageBodyDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface ImageApi {

    @Headers(
        "Content-Type: application/json",
        "Accept: application/json"
    )

    @POST("stable-diffusion-512-v2-1/text-to-image")
    suspend fun createImage(@Body body: TextToImageBodyDto): Response<StabilityAiGenerationResponseDto?>
}
