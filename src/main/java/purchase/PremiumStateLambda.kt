/*
 * Applies the result of a premium check to June3023PurchaseFragment. The flag is always saved to
 * shared preferences; premium turns ads off through AdConfigManager, while non-premium attaches
 * the fragment's prefs to the activity. For premium users it also launches a coroutine that, when
 * a plan SKU is recorded, gathers tracking data and logs purchase events and a Slack report. It
 * then schedules the activity to finish with RESULT_OK after five seconds and re-renders the
 * premium UI on the main thread.
 */
package purchase

import app.adconfig.AdConfigManager
import app.analytics.util.AnalyticsLogger
import app.paywall.di.PaywallViewModel
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.lifecycle.lifecycleScope
import com.veltelix.feedback.api.SlackMessageBody
import analytics.session.AppUtils
import feedback.FeedbackSender
import feedback.SlackResponseCallback
import feedback.SlackApiProvider
import kotlinx.coroutines.delay
import kotlinx.coroutines.job
import kotlinx.coroutines.launch

class PremiumStateLambda(val fragment: June3023PurchaseFragment) : (Boolean) -> Unit {
    override fun invoke(isPremium: Boolean) {
        // requireContext and requireActivity throw if the fragment is detached, so this must run
        // while it is attached.
        val context = fragment.requireContext()
        context.getSharedPreferences("IapModuleHelper", Context.MODE_PRIVATE).edit()
            .putBoolean("PREF_IS_PREMIUM_ACCOUNT", isPremium).apply()

        if (isPremium) {
            val activity = fragment.requireActivity()
            // Creates the shared AdConfigManager from this activity if none exists yet, so
            // disableAds below always has an instance.
            if (AdConfigManager.instance == null) {
                AdConfigManager.instance = AdConfigManager(activity)
            }
            AdConfigManager.instance!!.disableAds()
        } else {
            fragment.prefs.value.attachTo(fragment.requireActivity())
        }

        if (isPremium) {
            // An empty currencyCode means no plan was recorded, so analytics and the Slack report
            // are skipped while the finish timer below still runs.
            if (fragment.premiumVersionViewModel.currencyCode.isNotEmpty()) {
                fragment.lifecycleScope.launch {
                    val vipInfo = fragment.billingManager.value.getCurrentVipTrackingInfoPrefs()
                    // Whole days since install, truncated: 86400000 ms is one day, so 200,000,000
                    // ms elapsed gives 2.
                    val computedDayCnt =
                        ((System.currentTimeMillis() - vipInfo.installationTimeInEpochMillis) / 86400000).toInt()

                    var appVer: String? = ""
                    try {
                        appVer = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            fragment.requireContext().packageManager.getPackageInfo(
                                fragment.requireContext().packageName,
                                PackageManager.PackageInfoFlags.of(0)
                            ).versionName
                        } else {
                            fragment.requireContext().packageManager.getPackageInfo(fragment.requireContext().packageName, 0).versionName
                        }
                    } catch (e: PackageManager.NameNotFoundException) { }

                    val payload = hashMapOf(
                        "plan" to fragment.premiumVersionViewModel.currencyCode,
                        "from" to fragment.source,
                        "question_count" to vipInfo.answeredQuestionsCount.toString(),
                        "from_topic" to vipInfo.currentTopic,
                        "date_count" to computedDayCnt.toString(),
                        "country" to PaywallViewModel.timezoneLabel,
                        "version" to appVer
                    )

                    // Purchases from the "before_home" source use the after-splash event names and
                    // add show_count; every other source uses the standard names.
                    if (fragment.source != "before_home") {
                        AnalyticsLogger.logEvent(fragment.requireContext(), "iap_purchase_succsess", payload)
                        val selectedSku = fragment.premiumVersionViewModel.currencyCode
                        // weekly is tested before monthly, and any SKU containing neither is
                        // counted as yearly.
                        when {
                            selectedSku.contains("weekly") -> {
                                AnalyticsLogger.logEvent(fragment.requireContext(), "iap_purchase_succsess_weekly", null)
                            }
                            selectedSku.contains("monthly") -> {
                                AnalyticsLogger.logEvent(fragment.requireContext(), "iap_purchase_succsess_monthly", null)
                            }
                            else -> {
                                AnalyticsLogger.logEvent(fragment.requireContext(), "iap_purchase_succsess_yearly", null)
                            }
                        }
                    } else {
                        payload["show_count"] = vipInfo.iapAfterSplashCount.toString()
                        // This summary event goes out without the payload; only the per-plan event
                        // below carries it.
                        AnalyticsLogger.logEvent(fragment.requireContext(), "iap_after_splash_purchase_success", null)

                        val selectedSku = fragment.premiumVersionViewModel.currencyCode
                        when {
                            selectedSku.contains("weekly") -> {
                                AnalyticsLogger.logEvent(fragment.requireContext(), "iap_after_splash_purchase_success_week", payload)
                            }
                            selectedSku.contains("monthly") -> {
                                AnalyticsLogger.logEvent(fragment.requireContext(), "iap_after_splash_purchase_success_month", payload)
                            }
                            else -> {
                                AnalyticsLogger.logEvent(fragment.requireContext(), "iap_after_splash_purchase_success_year", payload)
                            }
                        }
                    }

                    // The Slack text embeds the whole payload map through its toString.
                    val description = "[Android] TingTing!!! Info: $payload"
                    val logger = FeedbackSender()
                    val slackApi = lazy(SlackApiProvider)
                    logger.sendFeedback(description, null, null)
                    if (description.isNotEmpty()) {
                        val channel = AppUtils.loggerSink?.slackChannelId
                        if (channel != null) {
                            val text = StringBuffer("```").append(description).append("```").toString()
                            slackApi.value.postMessage(SlackMessageBody(channel, text)).enqueue(SlackResponseCallback(null, null))
                        }
                    }
                }
            }

            // Close the screen with a positive result once the delayed job completes
            fragment.lifecycleScope.launch {
                delay(5000L)
                // The handler is registered only after the delay ends, and the job completes right
                // after, so the activity closes about five seconds in. If the scope is cancelled
                // during the delay, delay throws, no handler is registered and nothing closes.
                coroutineContext.job.invokeOnCompletion {
                    // The fragment may have detached by then, in which case nothing is finished.
                    val myActivity: Activity? = fragment.activity
                    if (myActivity != null) {
                        myActivity.setResult(Activity.RESULT_OK)
                        myActivity.finish()
                    }
                }
            }

            // Runs only if the fragment still has an activity; otherwise the premium state is not
            // rendered here.
            fragment.activity?.runOnUiThread { fragment.renderPremiumState() }
        }
    }
}
