/*
 * Shows a promotional dialog offering a subscription plan, and switches to a success screen when
 * the paywall view model's loading flag becomes true. Plans come from the view model's product
 * list by position, and the first entry's formatted price is handed, with the selected-plan state,
 * to LikePromoContent. A keyed effect stores the flag in shared preferences on each run. When the
 * flag is true and a plan id has been chosen, it also reports the purchase with usage stats to
 * analytics and a feedback channel. Tapping the surface, or closing the success screen, runs the
 * dismiss callback.
 */
package app.promote

import app.analytics.util.AnalyticsLogger
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.asFlow
import androidx.compose.ui.window.Dialog
import com.open.smart.ai.chatbot.R
import feedback.FeedbackSender
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import app.paywall.di.PaywallViewModel
import app.art.preview.PremiumPurchaseSuccessScreen
import stats.QuestionStatsRepository
import app.theme3.AppTypography
import java.util.TimeZone

/**
 * Row showing a party emoji, an 8 dp gap, then the advantage text in the titleLargeVariant style.
 */
@Composable
fun AdvantageItem(advantage: String, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
    ) {
        Text(text = "🎉")
        Spacer(modifier = Modifier.size(8.dp))
        Text(text = advantage, style = AppTypography.titleLargeVariant)
    }
}

/**
 * onDismiss closes the dialog; onActivatePremium runs right after it, but only from the success
 * screen.
 */
@Composable
fun PromoteAfterLikeDialog(
    onDismiss: () -> Unit,
    onActivatePremium: () -> Unit,
) {
    val context = LocalContext.current
    // Requires the composable to be hosted in an Activity, since the cast throws
    // ClassCastException for any other Context.
    val activity = context as Activity
    val screenWidth = LocalConfiguration.current.screenWidthDp
    val paywallViewModel: PaywallViewModel = koinViewModel()
    val questionStatsRepository = koinInject<QuestionStatsRepository>()
    // The LiveData is turned into a Flow and then Compose state; the empty list covers the time
    // before the first emission.
    val products = paywallViewModel.products.asFlow().collectAsState(initial = emptyList())
    val isPremium by paywallViewModel.loading.asFlow().collectAsState(initial = false)
    // Plans are picked by list position (0, 1, 2); getOrNull yields null when the list is shorter,
    // so with two products yearlyPlan is null.
    val weeklyPlan = remember { derivedStateOf { products.value.getOrNull(0) } }
    val monthlyPlan by remember { derivedStateOf { products.value.getOrNull(1) } }
    val yearlyPlan by remember { derivedStateOf { products.value.getOrNull(2) } }
    // Empty while no products have loaded or the first product has no skuDetail; otherwise the SKU
    // price is inserted into the sku_price_week resource, recomputed when products change.
    val price = remember {
        derivedStateOf {
            when {
                products.value.isEmpty() -> ""
                else -> with(weeklyPlan.value) {
                    this?.skuDetail?.let {
                        context.resources.getString(
                            R.string.sku_price_week,
                            it.price
                        )
                    } ?: ""
                }
            }

        }
    }
    // Set from within LikePromoContent; while it stays empty, the purchase report below is
    // skipped.
    val selectedPlanId = remember { mutableStateOf("") }

    // Stores the premium flag and reports a completed purchase once a plan has been selected.
    LaunchedEffect(isPremium, selectedPlanId.value) {
        // Written on every run of the effect, including runs where the flag is false, because this
        // happens before the early return.
        context.getSharedPreferences("IapModuleHelper", Context.MODE_PRIVATE).edit()
            .putBoolean("PREF_IS_PREMIUM_ACCOUNT", isPremium)
            .apply()
        // Both keys must be satisfied; a change to either the flag or the plan id re-runs the
        // effect.
        if (!isPremium || selectedPlanId.value.isEmpty()) {
            return@LaunchedEffect
        }
        // Joins the short standard-time display name and the zone id with a space; the result is
        // sent under the country key.
        val timeZone = "${
            TimeZone.getDefault().getDisplayName(
                false,
                TimeZone.SHORT
            )
        } ${TimeZone.getDefault().id}"
        val userStats = questionStatsRepository.getCurrentVipTrackingInfoPrefs()
        val appInstallationTime = userStats.installationTimeInEpochMillis
        val currentTimeMillis = System.currentTimeMillis()

        // Whole days by integer division, with 86,400,000 ms per day: 36 hours since install gives
        // 129,600,000 / 86,400,000 = 1.
        val dateDiff = ((currentTimeMillis - appInstallationTime) / (1000 * 60 * 60 * 24)).toInt()
        var versionName = ""
        // If the package lookup throws NameNotFoundException, versionName stays empty.
        try {
            // API 33 and later use the PackageInfoFlags overload, and older releases the int-flags
            // call; a null versionName becomes empty.
            versionName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                activity.packageManager.getPackageInfo(
                    activity.packageName,
                    PackageManager.PackageInfoFlags.of(0)
                ).versionName
            } else {
                activity.packageManager.getPackageInfo(activity.packageName, 0).versionName
            } ?: ""
        } catch (_: PackageManager.NameNotFoundException) {
        }

        // Every value is stored as a string; question_count and date_count are converted before
        // insertion.
        val parametersWeb = HashMap<String, Any>().apply {
            put("plan", selectedPlanId.value)
            put("from", "iap_like_dialog")
            put("question_count", userStats.answeredQuestionsCount.toString())
            put("from_topic", userStats.currentTopic)
            put("date_count", "$dateDiff")
            put("country", timeZone)
            put("version", versionName)
        }

        AnalyticsLogger.logEvent(context, "iap_purchase_succsess", parametersWeb)
        // The map is embedded through HashMap's toString, so the message shows it as {key=value,
        // ...}.
        val message = "[Android] TingTing!!! Info: $parametersWeb"
        FeedbackSender().sendFeedback(message, null, null)

        // The plan id prefix picks the per-plan event; any id not starting with weekly or monthly,
        // such as annual_x, is logged as yearly.
        when {
            selectedPlanId.value.startsWith("weekly") -> {
                AnalyticsLogger.logEvent(context, "iap_purchase_succsess_weekly", null)
            }

            selectedPlanId.value.startsWith("monthly") -> {
                AnalyticsLogger.logEvent(context, "iap_purchase_succsess_monthly", null)
            }

            else -> {
                AnalyticsLogger.logEvent(context, "iap_purchase_succsess_yearly", null)
            }
        }
    }

    // Keyed on Unit, so the show event is logged once each time the dialog enters composition, not
    // on recomposition.
    LaunchedEffect(Unit) {
        AnalyticsLogger.logEvent(context, "dialog_iap_like_show", null)
    }

    // A system dismiss request, such as a back press or an outside tap, calls onDismiss without
    // logging the close event.
    Dialog(onDismissRequest = onDismiss) {
        if (isPremium) {
            // Dismisses first, then runs onActivatePremium.
            PremiumPurchaseSuccessScreen {
                onDismiss()
                onActivatePremium()
            }
        } else {
            // Translucent full-height surface; a tap that reaches it logs the close event and
            // dismisses.
            Surface(
                color = Color.White.copy(alpha = 0.8f),
                modifier = Modifier
                    .width(screenWidth.dp)
                    .fillMaxHeight()
                    .clickable {
                        AnalyticsLogger.logEvent(context, "dialog_iap_like_click_x", null)
                        onDismiss()
                    }
            ) {
                // Hands over price, weeklyPlan and selectedPlanId, the same state objects the
                // effect above reads, so writes made inside are seen here.
                LikePromoContent(
                    context = context,
                    onClose = onDismiss,
                    referralCode = price,
                    selectedProduct = weeklyPlan,
                    activity = activity,
                    onPurchase = paywallViewModel,
                    feedback = selectedPlanId
                )
            }
        }
    }
}
