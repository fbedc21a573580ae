/*
 * Saves the premium result to private preferences, then either turns ads off (premium) or attaches
 * the fragment's config manager to its activity (not premium). For a premium result it starts two
 * coroutines on the fragment's lifecycle scope. One builds an event map from billing-repository
 * tracking data, logs purchase events split by source and plan, and sends the map as feedback and
 * to Slack. The other closes the activity with RESULT_OK after five seconds.
 */
package purchase

import app.adconfig.AdConfigManager
import app.analytics.util.AnalyticsLogger
import app.paywall.di.PaywallViewModel
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.lifecycle.lifecycleScope
import com.veltelix.feedback.api.SlackMessageBody
import feedback.FeedbackSender
import feedback.SlackApiProvider
import feedback.SlackResponseCallback
import kotlinx.coroutines.delay
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import analytics.session.AppUtils

/**
 * Every context and activity lookup goes through the fragment's require calls, which throw
 * IllegalStateException when it is detached, so invoke must run while the fragment is attached.
 */
class PremiumStateHandler  (private val fragment: PurchaseFragment) : (Boolean)
-> Unit {

    override fun invoke(isPremium: Boolean) {
        // Written first for both outcomes; apply() updates the in-memory preferences at once and
        // writes to disk in the background.
        fragment.requireContext().getSharedPreferences(
            "IapModuleHelper", Context.MODE_PRIVATE
        ).edit().putBoolean("PREF_IS_PREMIUM_ACCOUNT", isPremium).apply()
        if (isPremium) {
            val activity = fragment.requireActivity()

            AdConfigManager.getInstance( activity).disableAds()
        } else {
            fragment.configManager.value.attachTo(fragment.requireActivity())
        }

        if (isPremium) {

            // Logging and Slack run only when a code is selected; the closing coroutine below runs
            // either way.
            if (fragment.purchaseViewModel.currencyCode.isNotEmpty()) {
                fragment.lifecycleScope.launch {
                    val dataStoreManager = fragment.billingRepository.value
                    val trackingInfo = dataStoreManager.getCurrentVipTrackingInfoPrefs()
                    // Whole days since install by truncating division: 259,200,000 ms elapsed
                    // gives 259,200,000 / 86,400,000 = 3, and 23 hours gives 0.
                    val date_count = ((System.currentTimeMillis() - trackingInfo.installationTimeInEpochMillis) / (1000 * 60 * 60 * 24)).toInt()


                    // A mutable HashMap, so the after-splash branch can add show_count later; its
                    // iteration order is not fixed, and that order carries into the text sent
                    // below.
                    val params = hashMapOf(
                        "plan" to fragment.purchaseViewModel.currencyCode,
                        "from" to fragment.source,
                        "question_count" to trackingInfo.answeredQuestionsCount.toString(),
                        "from_topic" to trackingInfo.currentTopic,
                        "date_count" to date_count.toString(),
                        "country" to PaywallViewModel.timezoneLabel,
                        "version" to try {
                            // API 33 and up uses the PackageInfoFlags overload and older levels
                            // use int flags; a NameNotFoundException records an empty version.
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                                fragment.requireContext().packageManager.getPackageInfo(
                                    fragment.requireContext().packageName, PackageManager.PackageInfoFlags.of(0)
                                ).versionName
                            } else {
                                fragment.requireContext().packageManager.getPackageInfo(
                                    fragment.requireContext().packageName, 0
                                ).versionName
                            }
                        } catch (e: PackageManager.NameNotFoundException) {
                            ""
                        }
                    )
                    // Both branches log a generic event and a per-plan event, but the map goes
                    // with the generic event here and with the per-plan event in the after-splash
                    // branch.
                    if (fragment.source != "before_home") {
                        AnalyticsLogger.logEvent(fragment.requireContext(), "iap_purchase_succsess", params)
                        val selectedSku = fragment.purchaseViewModel.currencyCode
                        AnalyticsLogger.logEvent(
                            fragment.requireContext(),
                            when {
                                // The first match wins, so a code containing neither weekly nor
                                // monthly is logged as yearly.
                                selectedSku.contains("weekly") -> "iap_purchase_succsess_weekly"
                                selectedSku.contains("monthly") -> "iap_purchase_succsess_monthly"
                                else -> "iap_purchase_succsess_yearly"
                            },
                            null
                        )
                    } else {
                        params["show_count"] = trackingInfo.iapAfterSplashCount.toString()
                        AnalyticsLogger.logEvent(fragment.requireContext(), "iap_after_splash_purchase_success", null)
                        val selectedSku = fragment.purchaseViewModel.currencyCode
                        AnalyticsLogger.logEvent(
                            fragment.requireContext(),
                            when {
                                selectedSku.contains("weekly") -> "iap_after_splash_purchase_success_week"
                                selectedSku.contains("monthly") -> "iap_after_splash_purchase_success_month"
                                else -> "iap_after_splash_purchase_success_year"
                            },
                            params
                        )
                    }
                    // Built after the branch, so show_count appears in the message only for the
                    // before_home source.
                    val s = "[Android] TingTing!!! Info: $params"
                    val slackApiProvider = lazy(SlackApiProvider)
                    val feedbackSender = FeedbackSender()
                    feedbackSender.sendFeedback(s,null, null)
                    if (s.isNotEmpty()){
                        // Posting needs both a logger sink and its channel id; the provider is
                        // resolved lazily only then, and the text is wrapped in triple backticks
                        // as a Slack code block.
                        val channelId = AppUtils.loggerSink?.slackChannelId
                        if (channelId != null) {
                            val message = SlackMessageBody(channelId, StringBuffer("```").append(s).append("```").toString())
                            slackApiProvider.value.postMessage(message).enqueue(SlackResponseCallback(null, null))
                        }
                    }

                }
            }


            // A Job's completion handler also runs if the scope is cancelled during the delay; the
            // null check on activity then skips closing when the fragment has none.
            fragment.lifecycleScope.launch {

                delay(5000)


                // Closes the screen with RESULT_OK once this coroutine's job completes
                coroutineContext.job.invokeOnCompletion {
                    fragment.activity?.let {
                        it.setResult(Activity.RESULT_OK)
                        it.finish()
                    }
                }

            }
            fragment.activity?.runOnUiThread {


            }

        }
    }

}
