/*
 * Receives the result of a Qonversion purchase for one product started from the main screen. On
 * success it sends the activity's view model the events that disable the new-member offer and show
 * the purchase-success screen. It then reports the product's Qonversion ID through FeedbackSender
 * and, when a Slack channel is configured, also posts it as a Slack message.
 */
package com.open.chat.gbt.ai

import com.veltelix.feedback.api.SlackMessageBody
import com.open.chat.gbt.ai.presentation.core.base.ChatAction
import com.qonversion.android.sdk.dto.QEntitlement
import com.qonversion.android.sdk.dto.QonversionError
import com.qonversion.android.sdk.dto.products.QProduct
import com.qonversion.android.sdk.listeners.QonversionEntitlementsCallback
import feedback.FeedbackSender
import feedback.SlackApiProvider
import feedback.SlackResponseCallback
import analytics.session.AppUtils

class QonversionPurchaseCallback(
    val activity: MainActivity,
    val product: QProduct,
) : QonversionEntitlementsCallback {
    override fun onError(error: QonversionError) {}

    override fun onSuccess(entitlements: Map<String, QEntitlement>) {
        activity.viewModel.onBaseEvent(ChatAction.ShowLimitReached)
        activity.viewModel.onBaseEvent(ChatAction.SetNewMemberOfferAvailability(isAvailable = false))
        activity.viewModel.onBaseEvent(ChatAction.ChangePremiumPurchaseSuccessScreenVisibility(isVisible = true))
        val message = "[Android] Purchase from Qonversion, ID: " + product.qonversionID
        val logger = FeedbackSender()
        // Lazy, so the Slack client is only created when a channel is configured.
        val slackApi = lazy { SlackApiProvider() }
        logger.sendFeedback(message, null, null)
        if (message.isNotEmpty()) {
            // Without a loggerSink or a channel id, only the FeedbackSender report goes out.
            val config = AppUtils.loggerSink
            if (config != null) {
                val channel = config.slackChannelId
                if (channel != null) {
                    // Slack renders the message as a code block.
                    val text = StringBuffer("```").append(message).append("```").toString()
                    val body = SlackMessageBody(channel, text)
                    // enqueue queues the post, so onSuccess returns without waiting for the
                    // response.
                    slackApi.value.postMessage(body).enqueue(SlackResponseCallback(null, null))
                }
            }
        }
    }
}
