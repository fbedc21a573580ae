/*
 * Handles a finished purchase of a product that has a SKU. It launches a coroutine on the
 * fragment's lifecycle scope that reads tracking data, logs analytics events chosen by the dialog
 * source and plan, and posts a summary to Slack. The code after the launch does not wait for that
 * coroutine: it may open the purchase screen and then dismisses the dialog.
 */
package app.feedback.ui

import android.content.pm.PackageManager
import android.os.Build
import androidx.lifecycle.lifecycleScope
import app.analytics.util.AnalyticsLogger
import app.paywall.di.PaywallViewModel
import com.veltelix.feedback.api.SlackMessageBody
import com.open.smart.ai.iap.ui.PurchaseActivity
import com.qonversion.android.sdk.dto.products.QProduct
import feedback.FeedbackSender
import feedback.SlackApiProvider
import feedback.SlackResponseCallback
import kotlinx.coroutines.launch
import analytics.session.AppUtils

class PurchaseCompletionHandler(
    private val fragment: DiscountDialogFragment2,
) : (QProduct?) -> Unit {

    override fun invoke(product: QProduct?) {
        // When the product or its SKU is null nothing happens, not even dismissal.
        product?.skuDetail?.sku?.let { plan ->
            fragment.lifecycleScope.launch {
                val trackingInfo = fragment.analyticsService.value.getCurrentVipTrackingInfoPrefs()
                val currentTime = System.currentTimeMillis()
                val installationTime = trackingInfo.installationTimeInEpochMillis
                // Counts whole days since install with integer division, so 36 hours after
                // installation gives 1.
                val numberOfDay = ((currentTime - installationTime) / (24 * 3600 * 1000)).toInt()

                // Starts empty and stays empty if the package lookup throws NameNotFoundException.
                var versionName: String? = ""
                try {
                    // API 33 and later use the PackageInfoFlags overload, and older releases use
                    // the int-flags overload, with its deprecation warning suppressed.
                    versionName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        fragment.requireContext().packageManager.getPackageInfo(
                            fragment.requireContext().packageName,
                            PackageManager.PackageInfoFlags.of(0),
                        ).versionName
                    } else {
                        @Suppress("DEPRECATION")
                        fragment.requireContext().packageManager.getPackageInfo(
                            fragment.requireContext().packageName,
                            0,
                        ).versionName
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    // The version is reported as empty
                }

                // The map is mutable so that the after-splash branch can add "show_count" before
                // it logs.
                val valueMap = hashMapOf(
                    "plan" to plan,
                    "from" to "discount_dialog",
                    "question_count" to trackingInfo.answeredQuestionsCount.toString(),
                    "from_topic" to trackingInfo.currentTopic,
                    "date_count" to numberOfDay.toString(),
                    "country" to PaywallViewModel.timezoneLabel,
                    "version" to versionName,
                )

                // Any source other than "before_home" logs a general success event and then a
                // per-plan event, while "before_home" logs one after-splash event that also
                // carries the show count.
                if (fragment.source != "before_home") {
                    AnalyticsLogger.logEvent(
                        fragment.requireContext(),
                        "iap_purchase_succsess",
                        valueMap,
                    )
                    // The event is picked by substring of the SKU. "weekly" is tested first, then
                    // "monthly", and any other SKU counts as yearly, so "premium_monthly" logs the
                    // monthly event.
                    val analyticEvent =
                        if (plan.contains("weekly")) {
                            "iap_purchase_succsess_weekly"
                        } else if (plan.contains("monthly")) {
                            "iap_purchase_succsess_monthly"
                        } else {
                            "iap_purchase_succsess_yearly"
                        }
                    AnalyticsLogger.logEvent(fragment.requireContext(), analyticEvent, null)
                } else {
                    val eventName = "dialog_disscount_after_splash_success"
                    valueMap["show_count"] =
                        trackingInfo.discountDialogAfterSplashCount
                            .toString()
                    AnalyticsLogger.logEvent(fragment.requireContext(), eventName, valueMap)
                }

                // Reports the purchase details to Slack
                val message = "[Android] TingTing!!! Info: $valueMap"
                // The same message goes through FeedbackSender and, when the logger sink has a
                // channel id, also straight to the Slack API.
                val feedbackSender = FeedbackSender()
                // The Slack API object is created only when a channel id is found, because value
                // is read only inside that branch.
                val slackApi = lazy(SlackApiProvider)
                feedbackSender.sendFeedback(message, null, null)
                if (message.isNotEmpty()) {
                    val channel = AppUtils.loggerSink?.slackChannelId
                    if (channel != null) {
                        // Triple backticks make Slack show the text as a code block.
                        val text = StringBuffer("```").append(message).append("```").toString()
                        slackApi.value.postMessage(SlackMessageBody(channel, text))
                            .enqueue(SlackResponseCallback(null, null))
                    }
                }
            }

            // The purchase screen opens only when a highlighted IAP is set and the fragment still
            // has a context.
            if (fragment.highlightedIap != null) {
                fragment.context?.let { context ->
                    fragment.startActivity(PurchaseActivity.newIntent(context, "new_discount_dialog"))
                }
            }
            // Runs right after the launch, without waiting for the logging and posting.
            fragment.dialog?.dismiss()
        }
    }
}
