/*
 * Handles the entitlements after a purchase for June3023PurchaseFragment. An active
 * "android_ai_entitle" entitlement moves premiumVersionViewModel into its loading state. The
 * product's Qonversion ID is then sent to FeedbackSender and, when AppUtils.loggerSink supplies a
 * Slack channel ID, posted there as well. Absent or inactive entitlements, and errors, have no
 * effect.
 */
package purchase

import com.veltelix.feedback.api.SlackMessageBody
import com.qonversion.android.sdk.dto.QEntitlement
import com.qonversion.android.sdk.dto.QonversionError
import com.qonversion.android.sdk.dto.products.QProduct
import com.qonversion.android.sdk.listeners.QonversionEntitlementsCallback
import analytics.session.AppUtils
import feedback.FeedbackSender
import feedback.SlackResponseCallback
import feedback.SlackApiProvider

class PurchaseEntitlementCallback(
    val fragment: June3023PurchaseFragment,
    val product: QProduct
) : QonversionEntitlementsCallback {
    override fun onSuccess(entitlements: Map<String, QEntitlement>) {
        val entitlement = entitlements["android_ai_entitle"]
        if (entitlement != null && entitlement.isActive) {
            fragment.premiumVersionViewModel.markLoading()

            val description = "[Android] Purchase from Qonversion, ID: ${product.qonversionID}"
            val logger = FeedbackSender()
            val slackApi = lazy(SlackApiProvider)
            logger.sendFeedback(description, null, null)
            // The description always carries a literal prefix, so this check never blocks the
            // Slack step; only the channel lookup can.
            if (description.isNotEmpty()) {
                val channel = AppUtils.loggerSink?.slackChannelId
                if (channel != null) {
                    val text = StringBuffer("```").append(description).append("```").toString()
                    slackApi.value.postMessage(SlackMessageBody(channel, text)).enqueue(SlackResponseCallback(null, null))
                }
            }
        }
    }

    override fun onError(error: QonversionError) {
    }
}
