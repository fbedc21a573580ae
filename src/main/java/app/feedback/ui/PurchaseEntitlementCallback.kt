/*
 * Handles the entitlement result from Qonversion for a product chosen in the discount dialog. When
 * the entitlement keyed android_ai_entitle is active, it marks the shared view model as loading.
 * It then reports the product's Qonversion ID through FeedbackSender and, when a Slack channel is
 * configured, as a Slack message. Errors are ignored.
 */
package app.feedback.ui

import com.veltelix.feedback.api.SlackMessageBody
import com.qonversion.android.sdk.dto.QEntitlement
import com.qonversion.android.sdk.dto.QonversionError
import com.qonversion.android.sdk.dto.products.QProduct
import com.qonversion.android.sdk.listeners.QonversionEntitlementsCallback
import feedback.FeedbackSender
import feedback.SlackApiProvider
import feedback.SlackResponseCallback
import analytics.session.AppUtils

class PurchaseEntitlementCallback(private val activity: DiscountDialogFragment2, private val product: QProduct) : QonversionEntitlementsCallback {

    override fun onSuccess(entitlements: MutableMap<String, QEntitlement>) {
        // A missing entry or an inactive one leaves everything unchanged.
        if (entitlements["android_ai_entitle"]?.isActive == true) {
            activity.getViewModel().markLoading()
            val message = "[Android] Purchase from Qonversion, ID: ${product.qonversionID}"
            val feedbackSender = FeedbackSender()
            // Lazy, so the Slack API is created only when a channel is found below.
            val slackApi = lazy(SlackApiProvider)
            feedbackSender.sendFeedback(message, null, null)
            // Also posts the purchase to the configured Slack channel
            if (message.isNotEmpty()) {
                val feedbackConfig = AppUtils.loggerSink
                if (feedbackConfig != null) {
                    val channel = feedbackConfig.slackChannelId
                    if (channel != null) {
                        // Triple backticks make Slack render the text as a code block.
                        val text = StringBuffer("```").append(message).append("```").toString()
                        val body = SlackMessageBody(channel, text)
                        slackApi.value.postMessage(body).enqueue(SlackResponseCallback(null, null))
                    }
                }
            }
        }
    }

    override fun onError(error: QonversionError) {}
}
