/*
 * Handles the outcome of a Qonversion purchase started by UpgradePurchaseAction. onSuccess acts
 * only when the entitlement keyed "android_ai_entitle" is present and active. It then writes the
 * product's SKU into the shared result state, tells the paywall view model to mark loading, and
 * reports the purchase through FeedbackSender and, if a Slack channel is configured, a Slack
 * message. onError does nothing, so a failed purchase changes no state.
 */
package app.upgrade.dialog

import com.veltelix.feedback.api.SlackMessageBody
import com.qonversion.android.sdk.dto.QEntitlement
import com.qonversion.android.sdk.dto.QonversionError
import com.qonversion.android.sdk.dto.products.QProduct
import com.qonversion.android.sdk.listeners.QonversionEntitlementsCallback
import androidx.compose.runtime.MutableState
import app.paywall.di.PaywallViewModel
import analytics.session.AppUtils
import feedback.FeedbackSender
import feedback.SlackApiProvider
import feedback.SlackResponseCallback

class PurchaseEntitlementCallback(
    private val product: QProduct,
    private val flowListener: PaywallViewModel,
    private val resultState: MutableState<String>
) : QonversionEntitlementsCallback {

    override fun onError(error: QonversionError) {
    }

    override fun onSuccess(entitlements: Map<String, QEntitlement>) {
        // A missing key or an inactive entitlement leaves the result state untouched and sends no
        // report.
        val entitlement = entitlements["android_ai_entitle"]

        if (entitlement != null && entitlement.isActive) {
            // Falls back to an empty string when the product has no SKU details, so the result
            // state is still set once the entitlement is active.
            val priceString = product.skuDetail?.sku ?: ""
            resultState.value = priceString

            flowListener.markLoading()

            val message = "[Android] Purchase from Qonversion, ID: ${product.qonversionID}"
            val feedbackSender = FeedbackSender()
            // Lazy, so SlackApiProvider is only used once a configured channel reaches
            // postMessage.
            val slackApi by lazy(SlackApiProvider)
            feedbackSender.sendFeedback(message, null, null)
            // Posts the purchase notice to the configured Slack channel
            if (message.isNotEmpty()) {
                // A null loggerSink or a null channel id skips the Slack post; the FeedbackSender
                // call above has already run either way.
                val channel = AppUtils.loggerSink?.slackChannelId
                if (channel != null) {
                    // Wraps the message in triple backticks so Slack shows it as a code block.
                    val text = StringBuffer("```").append(message).append("```").toString()
                    slackApi.postMessage(SlackMessageBody(channel, text))
                        .enqueue(SlackResponseCallback(null, null))
                }
            }
        }
    }
}
