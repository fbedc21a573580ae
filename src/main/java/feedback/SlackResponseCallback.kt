/*
 * Adapts a Retrofit callback for a Slack message call to two optional callbacks. A transport
 * failure passes only the throwable's message to the error callback. An HTTP or Slack-level
 * failure passes the body's error text, or Unknown.
 */
package feedback

import com.veltelix.feedback.api.SlackMessageResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class SlackResponseCallback(
    private val onSuccess: (() -> Unit)?,
    private val onError: ((e: Exception?) -> Unit)?
) : Callback<SlackMessageResponse> {
    override fun onFailure(call: Call<SlackMessageResponse>, t: Throwable) {
        onError?.invoke(Exception(t.message))
    }

    override fun onResponse(
        call: Call<SlackMessageResponse>,
        response: Response<SlackMessageResponse>,
    ) {
        // The elvis operator binds tighter than &&, so a null body or a null ok flag counts as
        // failure.
        val isSuccessful: Boolean = response.isSuccessful && response.body()?.ok ?: false
        if (isSuccessful) {
            onSuccess?.invoke()
        } else {
            onError?.invoke(Exception(response.body()?.error ?: "Unknown"))
        }
    }
}
