/*
 * Retrofit service with two suspending POST endpoints, one for plain completions and one for chat
 * completions. Each returns the raw Response, so callers must check the status before reading the
 * body.
 */
package app.api

import com.open.chat.gbt.ai.data.model.BodyDto
import com.open.chat.gbt.ai.data.model.ChatCompletionsBodyDto
import com.open.chat.gbt.ai.data.model.ChatCompletionsResponseDto
import com.open.chat.gbt.ai.data.model.ResponseDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface CompletionsApi {

    @POST("completions")
    suspend fun createCompletion(@Body body: BodyDto): Response<ResponseDto>

    @POST("chat/completions")
    suspend fun createChatCompletion(@Body bodyDto: ChatCompletionsBodyDto): Response<ChatCompletionsResponseDto>


}
