/*
 * Handles the result of a Qonversion purchase. When the "android_ai_entitle" entitlement is
 * active, it marks the view model as loading, sends a feedback message naming the product's
 * Qonversion ID, and posts the same text to Slack if a channel is configured. Errors do nothing.
 */
package app.feedback.ui

import com.veltelix.feedback.api.SlackMessageBody
import com.qonversion.android.sdk.dto.QEntitlement
import com.qonversion.android.sdk.dto.QonversionError
import com.qonversion.android.sdk.dto.products.QProduct
import com.qonversion.android.sdk.listeners.QonversionEntitlementsCallback
import analytics.session.AppUtils
import feedback.FeedbackSender
import feedback.SlackApiProvider
import feedback.SlackResponseCallback

class PurchaseCallback(
    val fragment: DiscountDialogFragment,
    val product: QProduct
) : QonversionEntitlementsCallback {
    /**
     * Left empty, so a failed or cancelled purchase leaves the dialog state unchanged.
     */
    override fun onError(error: QonversionError) {

    }

    override fun onSuccess(entitlements: MutableMap<String, QEntitlement>) {
        // A missing entitlement key counts as not premium, the same as an inactive one.
        val isPremium = entitlements["android_ai_entitle"]?.isActive() == true
        if (isPremium) {
            fragment.viewModel.markLoading()

            val feedback =
                "[Android] Purchase from Qonversion, ID: ${product.qonversionID}"
            val sender = FeedbackSender()
            // lazy defers building the Slack API until a channel ID is found and value is read.
            val slackApi = lazy(SlackApiProvider)
            sender.sendFeedback(feedback, null, null)
            if (feedback.isNotEmpty()) {
                val channel = AppUtils.loggerSink?.slackChannelId
                if (channel != null) {
                    // Wrapped in triple backticks so Slack shows it as a code block
                    val text = StringBuffer("```").append(feedback).append("```").toString()
                    slackApi.value.postMessage(SlackMessageBody(channel, text))
                        .enqueue(SlackResponseCallback(null, null))
                }
            }

        }
    }
}
