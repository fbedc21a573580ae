/*
 * Shows a full-screen upgrade dialog after a dislike, logs a show event once and offers products
 * from PaywallViewModel. The view model's product list and loading LiveData become Compose state.
 * The first product feeds a derived weekly price string, and both go, together with a selected-SKU
 * holder, into UpgradeDialogContent. An effect keyed on the premium flag and the selected SKU
 * stores the flag in shared preferences and, when premium with a SKU set, logs purchase analytics
 * and posts a Slack message. Once premium, the dialog swaps to a success screen whose back action
 * dismisses and then activates premium.
 */
package app.upgrade.dialog

import app.analytics.util.AnalyticsLogger
import stats.QuestionStatsRepository
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.asFlow
import com.veltelix.feedback.api.SlackMessageBody
import com.open.smart.ai.chatbot.R
import feedback.FeedbackSender
import feedback.SlackApiProvider
import feedback.SlackResponseCallback
import analytics.session.AppUtils
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import app.art.preview.PremiumPurchaseSuccessScreen
import app.paywall.di.PaywallViewModel
import java.util.TimeZone

@Composable
fun PromoteAfterDislikeDialog(onDismiss: () -> Unit, onActivatePremium: () -> Unit) {
    val context = LocalContext.current
    // Requires the composition's context to be an Activity; otherwise this cast throws
    // ClassCastException.
    val activity = context as Activity
    val configuration = LocalConfiguration.current
    val viewModel = koinViewModel<PaywallViewModel>()
    val questionStats = koinInject<QuestionStatsRepository>()

    val products by viewModel.products.asFlow().collectAsState(emptyList())
    // The loading LiveData serves as the premium flag everywhere below, and it reads false until
    // the LiveData first emits.
    val isPremium by viewModel.loading.asFlow().collectAsState(false)

    // Kept as a State object rather than a delegated value because it is read inside priceText and
    // passed as productState to UpgradeDialogContent.
    val firstProduct = remember {
        derivedStateOf { products.getOrNull(0) }
    }
    val secondProduct by remember {
        derivedStateOf { products.getOrNull(1) }
    }
    val thirdProduct by remember {
        derivedStateOf { products.getOrNull(2) }
    }
    // Produces an empty string when the list is empty or the first product has no skuDetail, since
    // orEmpty applies to the whole if/else result; otherwise it formats the first product's price
    // into the sku_price_week resource.
    val priceText = remember {
        derivedStateOf {
            if (products.isNotEmpty()) {
                firstProduct.value?.skuDetail?.let {
                    (context as Activity).resources.getString(R.string.sku_price_week, it.price)
                }
            } else {
                null
            }.orEmpty()
        }
    }

    // Handed to UpgradeDialogContent as resultState; the purchase logging below runs only while
    // this string is non-empty.
    val selectedSku = remember { mutableStateOf("") }

    // Reruns whenever isPremium or the selected SKU changes, and writes the flag to preferences
    // each time, including when it is false.
    LaunchedEffect(isPremium, selectedSku.value) {
        context.getSharedPreferences("IapModuleHelper", Context.MODE_PRIVATE)
            .edit().putBoolean("PREF_IS_PREMIUM_ACCOUNT", isPremium).apply()
        if (isPremium) {
            if (selectedSku.value.isNotEmpty()) {
                // Combines the short standard-time name with the zone id; for a default zone of
                // Europe/Berlin this gives "CET Europe/Berlin".
                val timeZone =
                    TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT) + " " + TimeZone.getDefault().id

                val project = questionStats.getCurrentVipTrackingInfoPrefs()

                // Integer division by the milliseconds in a day truncates, so an install 1.9 days
                // old reports 1.
                val instalationDuration =
                    ((System.currentTimeMillis() - project.installationTimeInEpochMillis) / 86_400_000).toInt()
                // API 33 and above use the PackageInfoFlags overload and older levels use the
                // deprecated int overload; a missing package yields an empty version.
                val versionName = try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        activity.packageManager.getPackageInfo(
                            activity.packageName,
                            PackageManager.PackageInfoFlags.of(0)
                        ).versionName
                    } else {
                        @Suppress("DEPRECATION")
                        activity.packageManager.getPackageInfo(activity.packageName, 0).versionName
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    ""
                }

                // Every value in the map is a string, so counts are converted with toString first.
                val logMessage = hashMapOf(
                    "plan" to selectedSku.value,
                    "from" to "iap_dislike_dialog",
                    "question_count" to project.answeredQuestionsCount.toString(),
                    "from_topic" to project.currentTopic,
                    "date_count" to instalationDuration.toString(),
                    "country" to timeZone,
                    "version" to versionName
                )
                AnalyticsLogger.logEvent(context, "iap_purchase_succsess", logMessage)

                // Report the purchase to the feedback Slack channel
                val slackMessage = "[Android] TingTing!!! Info: $logMessage"
                val feedbackSender = FeedbackSender()
                // lazy takes SlackApiProvider as its initializer, so the API object is built only
                // on its first use below.
                val slackApi by lazy(SlackApiProvider)
                feedbackSender.sendFeedback(slackMessage, null, null)
                if (slackMessage.isNotEmpty()) {
                    // Nothing is posted to Slack when loggerSink or its channel id is null.
                    val channel = AppUtils.loggerSink?.slackChannelId
                    if (channel != null) {
                        // Triple backticks make Slack render the message as a code block.
                        val text = StringBuffer("```").append(slackMessage).append("```").toString()
                        slackApi.postMessage(SlackMessageBody(channel, text))
                            .enqueue(SlackResponseCallback(null, null))
                    }
                }

                when {
                    // Checks run in order, so a SKU containing "weekly" is logged as weekly even
                    // if it also contains "monthly". Any SKU with neither word, for example
                    // "premium_annual", falls through to the yearly event.
                    selectedSku.value.contains("weekly") -> {
                        AnalyticsLogger.logEvent(context, "iap_purchase_succsess_weekly", null)
                    }
                    selectedSku.value.contains("monthly") -> {
                        AnalyticsLogger.logEvent(context, "iap_purchase_succsess_monthly", null)
                    }
                    else -> {
                        AnalyticsLogger.logEvent(context, "iap_purchase_succsess_yearly", null)
                    }
                }
            }
        }
    }

    // The Unit key makes this run once each time the dialog enters the composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        AnalyticsLogger.logEvent(context, "dialog_iap_dislike_show", null)
    }

    // Back presses and outside taps both route to onDismiss; decorFitsSystemWindows is false,
    // which lets the dialog window draw behind the system bars.
    androidx.compose.ui.window.Dialog(
        onDismissRequest = onDismiss,
        properties = androidx.compose.ui.window.DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            decorFitsSystemWindows = false
        )
    ) {
        if (isPremium) {
            // Dismiss runs before activation, so the dialog closes first and the premium callback
            // runs after it.
            PremiumPurchaseSuccessScreen(onClickBack = {
                onDismiss()
                onActivatePremium()
            })
        } else {
            // A screen-wide, full-height translucent layer; tapping it logs the same X-click event
            // as the close button and then dismisses.
            Surface(
                modifier = androidx.compose.ui.Modifier
                    .width(configuration.screenWidthDp.dp)
                    .fillMaxHeight()
                    .clickable(onClick = LogDismissClickAndDismissAction(context, onDismiss)),
                color = Color.Transparent.copy(alpha = 0.8f)
            ) {
                // The card spans the screen width, is clipped to 14 dp corners and has no
                // elevation, so it casts no shadow.
                Card(
                    modifier = androidx.compose.ui.Modifier
                        .width(configuration.screenWidthDp.dp)
                        .clip(RoundedCornerShape(14.dp)),
                    elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
                    colors = CardDefaults.cardColors(containerColor = Color.Transparent.copy(.8f))
                ) {
                    Column(
                        modifier = androidx.compose.ui.Modifier
                            .padding(top = 10.dp, start = 10.dp, end = 10.dp, bottom = 15.dp)
                            .fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Top,
                    ) {
                        // X Button
                        IconButton(
                            onClick = {
                                AnalyticsLogger.logEvent(context, "dialog_iap_dislike_click_x", null)
                                onDismiss()
                            },
                        ) {
                            androidx.compose.foundation.Image(
                                painter = painterResource(id = R.drawable.ic_x_circle),
                                contentDescription = "Close",
                                modifier = androidx.compose.ui.Modifier
                                    .size(30.dp),
                            )
                        }
                        Spacer(modifier = androidx.compose.ui.Modifier.height(16.dp))

                        // Receives the State holders themselves rather than their current values,
                        // so reads inside it see later product and price updates; the view model
                        // is passed as the flow listener.
                        UpgradeDialogContent(
                            context = context,
                            onDismiss = onDismiss,
                            priceText = priceText,
                            productState = firstProduct,
                            activity = activity,
                            flowListener = viewModel,
                            resultState = selectedSku,
                        )

                    }
                }
            }
        }
    }
}
