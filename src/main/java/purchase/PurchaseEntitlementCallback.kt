package purchase

import com.veltelix.feedback.api.SlackMessageBody
import com.qonversion.android.sdk.dto.QEntitlement
import com.qonversion.android.sdk.dto.QonversionError
import com.qonversion.android.sdk.dto.products.QProduct
import com.qonversion.android.sdk.listeners.QonversionEntitlementsCallback
import core.FeedbackRegistry
import feedback.FeedbackLogger
import feedback.SlackCallback
import feedback.SlackServiceFactory

class PurchaseEntitlementCallback(
    val fragment: June3023PurchaseFragment,
    val product: QProduct
) : QonversionEntitlementsCallback {
    /**
     * Success counts only when the "android_ai_entitle" entitlement exists and is active; any
     * other entitlement map does nothing.
     */
    override fun onSuccess(entitlements: Map<String, QEntitlement>) {
        val entitlement = entitlements["android_ai_entitle"]
        if (entitlement != null && entitlement.isActive) {
            fragment.viewModel.onPurchaseSuccess()

            val description = "[Android] Purchase from Qonversion, ID: ${product.qonversionID}"
            val logger = FeedbackLogger()
            val slackApi = lazy(SlackServiceFactory)
            // Logged locally even when no Slack channel is configured.
            logger.log(description, null, null)
            if (description.isNotEmpty()) {
                val channel = FeedbackRegistry.configuration?.channel
                // The Slack post is sent only when a feedback configuration with a channel exists;
                // the text is wrapped in triple backticks.
                if (channel != null) {
                    val text = StringBuffer("```").append(description).append("```").toString()
                    slackApi.value.send(SlackMessageBody(channel, text)).enqueue(SlackCallback(null, null))
                }
            }
        }
    }

    /**
     * Purchase errors are ignored, so the screen gets no failure signal.
     */
    override fun onError(error: QonversionError) {
    }
}
