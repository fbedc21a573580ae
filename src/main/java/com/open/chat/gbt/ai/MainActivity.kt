/*
 * Hosts the Compose main screen and connects it to the activity-scoped SharedViewModel. onCreate
 * reads extras from the launching intent and turns each present value into a ChatAction and, for
 * some, an analytics event. It also starts lifecycle-bound coroutines that mirror view-model state
 * into one MutableState and send a reward-offer event on every resume, and it runs a one-hour
 * countdown before setting the content. That MutableState is handed both to ChatStateCollector and
 * to MainScreenLambda, so the screen shows what the collector writes. Purchase reporting and ad
 * cleanup in onPause and onDestroy are separate paths.
 */
package com.open.chat.gbt.ai

import app.ads4.AdManager
import app.ads4.OpenAppAds
import app.ads2.AdsLoader
import app.analytics.util.AnalyticsLogger
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.di.HiltActivityBase
import app.presentation.settings.SharedState
import com.veltelix.ads.AdmobOpenAppManager
import com.veltelix.ads.AdxOpenAppManager
import com.veltelix.feedback.api.SlackMessageBody
import com.open.chat.gbt.ai.presentation.core.base.ChatAction
import com.open.chat.gbt.ai.presentation.core.base.SharedViewModel
import analytics.session.AppUtils
import feedback.FeedbackSender
import feedback.SlackApiProvider
import feedback.SlackResponseCallback
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import app.paywall.di.PaywallViewModel
import stats.QuestionStatsRepository
import app.theme3.AppTheme
import java.io.Serializable

class MainActivity : HiltActivityBase() {

    /**
     * Resolved through Koin on first use; it supplies the tracking prefs read by the purchase
     * logger.
     */
    private val userRepository by inject<QuestionStatsRepository>()

    /**
     * Scoped to this activity, and read through activity.viewModel by ChatStateCollector and
     * ShowRewardOfferAction.
     */
    val viewModel: SharedViewModel by viewModels()

    /**
     * Holds the Lazy returned by inject instead of delegating to it, so callers must read .value
     * to resolve the instance.
     */
    internal val settingsProvider = inject<PaywallViewModel>()

    /**
     * Builds a map of purchase facts, logs one generic event with it, sends the same text to the
     * feedback sender and to a webhook channel, then logs one plan-specific event chosen from the
     * SKU name.
     */
    suspend fun logNewMemberSuccessfulPurchaseInfo(context: Context, selectedSku: String) {
        val vipTrackingInfo = userRepository.getCurrentVipTrackingInfoPrefs()
        val currentTimeMillis = System.currentTimeMillis()
        val installTimeMillis = vipTrackingInfo.installationTimeInEpochMillis
        // Whole days since install, with integer division truncating: 36 hours elapsed is
        // 129,600,000 ms / 86,400,000 = 1.
        val dateCount = ((currentTimeMillis - installTimeMillis) / (1000 * 60 * 60 * 24)).toInt()
        // From TIRAMISU on, the PackageInfoFlags overload is used and the int-flag one is
        // deprecated; if the package is not found, the version is reported as an empty string.
        val versionName = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.packageManager.getPackageInfo(
                    context.packageName, PackageManager.PackageInfoFlags.of(0)
                ).versionName
            } else {
                @Suppress("DEPRECATION")
                context.packageManager.getPackageInfo(context.packageName, 0).versionName
            }
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }


        // Every value is converted to a string, so it can go into both the analytics map and the
        // message text.
        val installInfo = hashMapOf(
            "plan" to selectedSku,
            "from" to "banner_main_new_member_offer",
            "question_count" to vipTrackingInfo.answeredQuestionsCount.toString(),
            "from_topic" to vipTrackingInfo.currentTopic,
            "date_count" to dateCount.toString(),
            "country" to PaywallViewModel.timezoneLabel,
            "version" to versionName
        )

        AnalyticsLogger.logEvent(context, "iap_purchase_succsess", installInfo)
        val logString = "[Android] TingTing!!! Info: $installInfo"
        // The client is built only when .value is read below, which happens only if a webhook id
        // is configured.
        val slackApi = lazy(SlackApiProvider)
        FeedbackSender().sendFeedback(logString, null, null)
        // Posts the purchase info to the configured Slack webhook, if any.
        if (logString.isNotEmpty()) {
            // When there is no sink or no channel id, nothing is posted.
            val webhookUrl = AppUtils.loggerSink?.slackChannelId
            if (webhookUrl != null) {
                // Triple backticks make the message render as a code block.
                val text = StringBuffer("```").append(logString).append("```").toString()
                // enqueue sends the request asynchronously, so this suspend function does not wait
                // for the post to finish.
                slackApi.value.postMessage(SlackMessageBody(webhookUrl, text))
                    .enqueue(SlackResponseCallback(null, null))
            }
        }

        when {
            // Branch order matters: "weekly" is checked before "monthly", and any SKU that
            // contains neither is logged as yearly. For example, "pro_monthly" logs the monthly
            // event.
            selectedSku.contains("weekly") -> AnalyticsLogger.logEvent(
                context,
                "iap_purchase_succsess_weekly",
                null
            )

            selectedSku.contains("monthly") -> AnalyticsLogger.logEvent(
                context,
                "iap_purchase_succsess_monthly",
                null
            )

            else -> AnalyticsLogger.logEvent(
                context,
                "iap_purchase_succsess_yearly",
                null
            )
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the content draw behind the system bars, so the composables must handle the insets
        // themselves.
        WindowCompat.setDecorFitsSystemWindows(window, false)


        // A new holder is made on each onCreate, so a recreated activity shows the default
        // SharedState until the flows emit.
        val state = mutableStateOf(SharedState())
        val isColdStart = mutableStateOf(true)
        // A null intent or missing extras yields null, and a missing key yields the default. The
        // blank checks below skip both cases.
        val question = intent?.extras?.getString("question", "")
        val topic = intent?.extras?.getString("topic", "")
        val iap = intent?.extras?.getString(
            "highlightedIap", ""
        )
        val id = intent?.extras?.getString(
            "id", ""
        )
        val startChat = intent?.extras?.getBoolean("start_chat", false)
        val selectedPlan = intent?.extras?.getString("selected_plan", "")
        val isPersistentNoti = intent?.extras?.getBoolean(
            "is_persistent_noti", false
        )


        lifecycleScope.launch {
            // The collector is launched each time the activity starts and cancelled when it stops,
            // so state is not updated in the background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                ChatStateCollector(this@MainActivity, state)
            }
        }
        lifecycleScope.launch {
            // The action returns right after sending its event, so the offer event is sent again
            // on every resume.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                ShowRewardOfferAction(this@MainActivity)
            }

        }
        // Counts the shared timer down once a second for an hour and broadcasts each value.
        lifecycleScope.launch {
            // 3600 ticks of 1 s is about one hour. This scope is lifecycleScope, so destroying
            // the activity cancels it.
            repeat(3600) {
                // A null value stays null; otherwise each tick subtracts one, so 120 becomes 119.
                viewModel.refreshInterval.value = viewModel.refreshInterval.value?.minus(1)
                // The cast selects the Serializable overload of putExtra, so receivers read the
                // value under "TIMER".
                sendBroadcast(
                    Intent("UPDATE_COUNTDOWN_TIMER")
                        .putExtra("TIMER", viewModel.refreshInterval.value as Serializable?)
                )
                sendBroadcast(
                    Intent("UPDATE_COUNTDOWN_TIMER")
                        .putExtra("TIMER", viewModel.refreshInterval.value as Serializable?)
                )
                // Suspends without blocking the main thread, and is the point where cancellation
                // takes effect.
                delay(1000L)
            }
        }

        // All of these events reach the view model before setContent, so they are in place before
        // the first composition.
        if (!question.isNullOrBlank()) {

            viewModel.onBaseEvent(ChatAction.SetRemoteQuestion(question!!))
        }
        if (!topic.isNullOrBlank()) {

            viewModel.onBaseEvent(
                ChatAction.SetRemoteTopic(topic!!)
            )
            // The topic analytics event is logged only when the intent also marks a persistent
            // notification.
            if (isPersistentNoti == true) {
                AnalyticsLogger.logEvent(
                    this@MainActivity,
                    "alert_noti_click_topic",
                    hashMapOf("topics_name" to topic)
                )
            }
        }
        if (!iap.isNullOrBlank()) {
            viewModel.onBaseEvent(ChatAction.SetRemoteHighlightedIap(iap!!))


        }
        if (!id.isNullOrBlank()) {
            viewModel.onBaseEvent(ChatAction.SetRemoteNotiId(id!!))

            AnalyticsLogger.logEvent(
                this@MainActivity,
                "noti_click",
                hashMapOf("id" to id)
            )


        }
        // A null or false flag is skipped, and only true is forwarded.
        if (startChat == true) {
            viewModel.onBaseEvent(ChatAction.SetIsStartChatByPersistentNoti(startChat))
            AnalyticsLogger.logEvent(
                this@MainActivity,
                "alert_noti_click_start",
                null
            )
        }
        // The plan name goes only to analytics; the view model receives just the flag.
        if (!selectedPlan.isNullOrBlank()) {
            viewModel.onBaseEvent(
                ChatAction.SetIsIapShownByPersistentNoti(true)
            )

            AnalyticsLogger.logEvent(
                this@MainActivity,
                "alert_noti_click_iap",
                hashMapOf("plan" to selectedPlan!!)
            )

        }

        setContent {
            AppTheme {
                // MainScreenLambda returns a composable lambda, which the trailing () invokes
                // inside AppTheme.
                MainScreenLambda(
                    this@MainActivity,
                    state,
                    isColdStart
                )()
            }
        }

    }

    /**
     * Runs only when a splash ad is configured. It removes both open-app managers as
     * process-lifecycle observers so they stop getting foreground callbacks. Each !! throws if
     * that singleton was never created.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (AdsLoader.hasSplashAd(this)) {
            if (AdManager.instance == null) {
                AdManager.Initializer.initialize(this)
            }
            var adManager = AdManager.instance!!
            var openAds = OpenAppAds.instance!!
            // Detaches the app-open ad managers from the process lifecycle.
            ProcessLifecycleOwner.get().lifecycle.removeObserver(
                AdmobOpenAppManager.instance!!

            )
            ProcessLifecycleOwner.get().lifecycle.removeObserver(
                AdxOpenAppManager.instance!!

            )

        }
    }

    /**
     * Makes sure AdManager exists before cancelling the banner, so pausing never calls into a null
     * instance.
     */
    override fun onPause() {
        super.onPause()
        if (AdManager.instance == null) {
            AdManager.Initializer.initialize(this)
        }
        AdManager.instance!!.cancelBanner()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Reading the returned value inside a composable makes it recompose whenever StateSink assigns
     * a new state.
     */
    companion object {
        /**
         * The shared state the main screen renders.
         */
        fun unwrapState(state: MutableState<SharedState>): SharedState = state.value
    }
}
