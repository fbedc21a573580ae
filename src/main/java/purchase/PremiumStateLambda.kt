package purchase

import app.adconfig.AdConfigManager
import analytics.Analytics
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.lifecycle.lifecycleScope
import com.veltelix.feedback.api.SlackMessageBody
import core.FeedbackRegistry
import feedback.FeedbackLogger
import feedback.SlackCallback
import feedback.SlackServiceFactory
import kotlinx.coroutines.delay
import kotlinx.coroutines.job
import kotlinx.coroutines.launch

class PremiumStateLambda(val fragment: June3023PurchaseFragment) : (Boolean) -> Unit {
    override fun invoke(isPremium: Boolean) {
        val context = fragment.requireContext()
        // The flag is stored for both outcomes, so a non-premium result clears an earlier premium
        // one.
        context.getSharedPreferences("IapModuleHelper", Context.MODE_PRIVATE).edit()
            .putBoolean("PREF_IS_PREMIUM_ACCOUNT", isPremium).apply()

        if (isPremium) {
            val activity = fragment.requireActivity()
            // The ad manager is created on demand so ads can be disabled even if none was set up
            // yet.
            if (AdConfigManager.instance == null) {
                AdConfigManager.instance = AdConfigManager(activity)
            }
            AdConfigManager.instance!!.disableAds()
        } else {
            fragment.prefs.value.attachTo(fragment.requireActivity())
        }

        if (isPremium) {
            // Purchase analytics run only when a plan was selected; the close and render steps
            // below still run either way.
            if (fragment.viewModel.selectedSku.isNotEmpty()) {
                fragment.lifecycleScope.launch {
                    val vipInfo = fragment.billingManager.value.getCurrentVipTrackingInfoPrefs()
                    val computedDayCnt =
                        ((System.currentTimeMillis() - vipInfo.installationTimeInEpochMillis) / 86400000).toInt()

                    // Stays an empty string if the package lookup fails.
                    var appVer: String? = ""
                    try {
                        // The PackageInfoFlags overload exists only from API 33; older releases
                        // use the int-flags call.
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
                        "plan" to fragment.viewModel.selectedSku,
                        "from" to fragment.source,
                        "question_count" to vipInfo.answeredQuestionsCount.toString(),
                        "from_topic" to vipInfo.currentTopic,
                        "date_count" to computedDayCnt.toString(),
                        "country" to fragment.viewModel.timeZoneLabel,
                        "version" to appVer
                    )

                    // Screens opened before home use a separate event family and add show_count to
                    // the payload.
                    if (fragment.source != "before_home") {
                        Analytics.logEvent(fragment, "iap_purchase_succsess", payload)
                        val selectedSku = fragment.viewModel.selectedSku
                        // Any SKU not matched by the first two checks is logged as the yearly
                        // event.
                        when {
                            bs.q_2.W0(selectedSku, "weekly") -> {
                                Analytics.logEvent(fragment, "iap_purchase_succsess_weekly", null)
                            }
                            bs.q_2.W0(selectedSku, "monthly") -> {
                                Analytics.logEvent(fragment, "iap_purchase_succsess_monthly", null)
                            }
                            else -> {
                                Analytics.logEvent(fragment, "iap_purchase_succsess_yearly", null)
                            }
                        }
                    } else {
                        payload["show_count"] = vipInfo.iapAfterSplashCount.toString()
                        // Here the base event carries no payload, while the per-plan event below
                        // carries it.
                        Analytics.logEvent(fragment, "iap_after_splash_purchase_success", null)

                        val selectedSku = fragment.viewModel.selectedSku
                        when {
                            bs.q_2.W0(selectedSku, "weekly") -> {
                                Analytics.logEvent(fragment, "iap_after_splash_purchase_success_week", payload)
                            }
                            bs.q_2.W0(selectedSku, "monthly") -> {
                                Analytics.logEvent(fragment, "iap_after_splash_purchase_success_month", payload)
                            }
                            else -> {
                                Analytics.logEvent(fragment, "iap_after_splash_purchase_success_year", payload)
                            }
                        }
                    }

                    // The payload map is written out with its default toString form.
                    val description = "[Android] TingTing!!! Info: $payload"
                    val logger = FeedbackLogger()
                    val slackApi = lazy(SlackServiceFactory)
                    logger.log(description, null, null)
                    if (description.isNotEmpty()) {
                        val channel = FeedbackRegistry.configuration?.channel
                        // The Slack post is sent only when a feedback channel is configured.
                        if (channel != null) {
                            val text = StringBuffer("```").append(description).append("```").toString()
                            slackApi.value.send(SlackMessageBody(channel, text)).enqueue(SlackCallback(null, null))
                        }
                    }
                }
            }

            // Close the screen with a positive result once the delayed job completes
            fragment.lifecycleScope.launch {
                delay(5000L)
                // The completion handler runs once the coroutine finishes right after the 5 s
                // delay, so the screen closes about 5 s after premium is confirmed.
                coroutineContext.job.invokeOnCompletion {
                    val myActivity: Activity? = fragment.activity
                    // The fragment may have detached during the delay; then nothing is finished.
                    if (myActivity != null) {
                        myActivity.setResult(Activity.RESULT_OK)
                        myActivity.finish()
                    }
                }
            }

            // Runs on the main thread; skipped when the fragment has no activity.
            fragment.activity?.runOnUiThread { fragment.renderPremiumState() }
        }
    }
}
