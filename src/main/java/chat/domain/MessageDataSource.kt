/*
 * Declares one suspending call that turns a text-to-image request into a wrapped response.
 */
package chat.domain

import app.ai.Result
import app.ai.TextToImageRequest
import app.ai.TextToImageResponse

interface MessageDataSource {

    suspend fun sendMessage(info: TextToImageRequest): Result<TextToImageResponse>
}
