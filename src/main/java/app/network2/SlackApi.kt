/*
 * Retrofit service with one call: postMessage sends a SlackMessageBody as the body of a POST to
 * chat.postMessage and returns an unexecuted Call.
 */
package app.network2

import com.veltelix.feedback.api.SlackMessageBody
import com.veltelix.feedback.api.SlackMessageResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface SlackApi {
    @POST("chat.postMessage")
    fun postMessage(
        @Body body: SlackMessageBody
    ): Call<SlackMessageResponse>
}
