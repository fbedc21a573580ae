/*
 * Handles a discount product only when the product, its skuDetail and its sku are all non-null. It
 * then launches a coroutine on the fragment's lifecycle scope that builds a tracking payload from
 * stored stats, days since install and the app version. That coroutine logs success events chosen
 * by the dialog's source and sends the payload through FeedbackSender. In the same call, without
 * waiting for the coroutine, it opens PurchaseActivity if the fragment has a highlighted product,
 * then dismisses the dialog.
 */
package app.feedback.ui

import app.analytics.util.AnalyticsLogger
import app.paywall.di.PaywallViewModel
import android.content.pm.PackageManager
import android.os.Build
import androidx.lifecycle.lifecycleScope
import com.open.smart.ai.iap.ui.PurchaseActivity
import com.qonversion.android.sdk.dto.products.QProduct
import feedback.FeedbackSender
import kotlinx.coroutines.launch

/**
 * Written into the payload as "plan" and also used below to pick the event suffix.
 */
private const val PLAN_ID = "aichat_sub_monthly_flash"

/**
 * Runs once the purchase made the user premium (PremiumStateHandler), with the discount product.
 * Both skuDetail and its sku must be non-null. Otherwise nothing is logged, nothing is launched and
 * the dialog stays open.
 */
class DiscountProductPurchaseHandler(private val fragment: DiscountDialogFragment) : Function1<QProduct?, Unit> {

    @Suppress("DEPRECATION")
    override fun invoke(it: QProduct?) {
        if (it != null) {
            val skuInfo = it.skuDetail
            val skuValue = skuInfo?.sku
            if (skuInfo != null) {
                if (skuValue != null) {
                    fragment.lifecycleScope.launch {

                        val trackingInfo = fragment.repository.getCurrentVipTrackingInfoPrefs()
                        // Whole days by integer division. For example, 129,600,000 ms (1.5 days)
                        // divided by 86,400,000 ms gives 1.
                        val daysSinceInstall =
                            ((System.currentTimeMillis() - trackingInfo.installationTimeInEpochMillis) / (24 * 60 * 60 * 1000)).toInt()
                        // Stays empty if the package lookup fails, and becomes null if versionName
                        // is null; the payload carries whichever value results.
                        var versionApp: String? = ""
                        try {
                            // API 33 and up take the PackageInfoFlags overload; older versions use
                            // the int-flags overload.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                val packageInfo = fragment.requireContext().packageManager
                                    .getPackageInfo(
                                        fragment.requireContext().packageName,
                                        PackageManager.PackageInfoFlags.of(0)
                                    )
                                versionApp = packageInfo.versionName
                            } else {
                                @Suppress("DEPRECATION") val packageInfo =
                                    fragment.requireContext().packageManager
                                        .getPackageInfo(fragment.requireContext().packageName, 0)
                                versionApp = packageInfo.versionName
                            }
                        } catch (e: PackageManager.NameNotFoundException) {
                            // Lỗi xảy ra khi không tìm thấy gói ứng dụng
                        }



                        // The map stays mutable because the "before_home" branch adds show_count
                        // to it before logging and sending.
                        val payload = hashMapOf(
                            "plan" to PLAN_ID,
                            "from" to "discount_dialog",
                            "question_count" to trackingInfo.answeredQuestionsCount.toString(),
                            "from_topic" to trackingInfo.currentTopic,
                            "date_count" to daysSinceInstall.toString(),
                            "country" to PaywallViewModel.timezoneLabel,
                            "version" to versionApp
                        )
                        // Mirrors the source check in DiscountDialogFragment.onViewCreated. A null
                        // or other source logs the generic success pair, while "before_home" logs
                        // the after-splash success with its show count.
                        if (fragment.source != "before_home") {
                            AnalyticsLogger.logEvent(
                                fragment.requireContext(),
                                "iap_purchase_succsess",
                                payload
                            )
                            val productType = when {
                                PLAN_ID.contains("weekly") -> {
                                    "weekly"
                                }

                                PLAN_ID.contains("monthly") ->
                                    "monthly"

                                else -> "yearly"
                            }
                            // PLAN_ID contains "monthly" but not "weekly", so this always becomes
                            // "iap_purchase_succsess_monthly".
                            val event = "iap_purchase_succsess_$productType"

                            AnalyticsLogger.logEvent(
                                fragment.requireContext(),
                                event,
                            )
                        }else{
                            payload.put("show_count", trackingInfo.discountDialogAfterSplashCount.toString())
                            AnalyticsLogger.logEvent(
                                fragment.requireContext(),
                                "dialog_disscount_after_splash_success",
                                payload
                            )

                        }

                        // Built after the logging in the same coroutine, so for "before_home" the
                        // message also includes show_count.
                        val message = "[Android] TingTing!!! Info: $payload"
                        val feedbackSender = FeedbackSender()
                        feedbackSender.sendFeedback(
                            message, null, null
                        )

                    }
                    // Runs right after the coroutine is launched, not after it finishes. Only the
                    // presence of highlightedIap matters here, and a detached fragment with no
                    // context starts nothing.
                    fragment.highlightedIap?.let {

                        fragment.context?.let { context ->
                            PurchaseActivity.newIntent(context, "new_discount_dialog")
                                .also(fragment::startActivity)
                        }
                    }

                    // Dismisses whether or not PurchaseActivity was started. Dismiss does not
                    // reach onCancel, so the host activity is not finished.
                    fragment.dialog?.dismiss()
                }
            }
        }

    }
}
