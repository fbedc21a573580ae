/*
 * Shows a full-screen dialog for a daily credit reward, with a looping gift animation, the
 * remaining credit count from PaywallViewModel and an hh:mm:ss countdown. A coroutine keyed on
 * duration drives two shared states, the remaining milliseconds and a Likeness claimability flag.
 * CreditsSheetContent receives both states along with the callbacks. The dialog logs a show event
 * once and closes itself when the view model reports loading. Clicks on the surface go through
 * CloseButtonClickAction.
 */
package app.claim

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.analytics.util.AnalyticsLogger
import app.paywall.di.PaywallViewModel
import app.theme3.AppTypography
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.open.smart.ai.chatbot.R
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.delay
import org.koin.androidx.compose.koinViewModel
import java.util.concurrent.TimeUnit

/**
 * One day in milliseconds (24 × 60 × 60 × 1000). It is both the cooldown length and the value the
 * countdown resets to.
 */
private const val DAY_MILLIS = 86_400_000L

@Composable
fun DailyRewardDialog(
    duration: Long,
    rewardCredits: Int,
    onDismiss: () -> Unit,
    onClickClaim: () -> Unit,
    onFirstCountDown: () -> Unit
) {
    val context = LocalContext.current
    val config = LocalConfiguration.current
    val screenWidth = config.screenWidthDp
    val creditViewModel: PaywallViewModel = koinViewModel()
    val loadingFlag = creditViewModel.loading.observeAsState(false)
    val creditsLeft = creditViewModel.subscriptionLiveData.observeAsState(0)

    val lottieComposition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.happy_giftbox))
    val animationProgress = animateLottieCompositionAsState(lottieComposition.value, iterations = LottieConstants.IterateForever)

    // Despite its name, this holds milliseconds, not seconds.
    val secondsLeft = remember { mutableStateOf(DAY_MILLIS) }
    val isClaimable = remember { mutableStateOf(Likeness.UNDETERMINED) }

    val timerLabel = remember {
        derivedStateOf {
            val hours = TimeUnit.MILLISECONDS.toHours(secondsLeft.value)
            // Modulo keeps only the part below the next unit: 3,725,000 ms gives 1 hour, 62 % 60 =
            // 2 minutes and 3725 % 60 = 5 seconds, so "01:02:05".
            val minutes = TimeUnit.MILLISECONDS.toMinutes(secondsLeft.value) % TimeUnit.HOURS.toMinutes(1)
            val secs = TimeUnit.MILLISECONDS.toSeconds(secondsLeft.value) % TimeUnit.MINUTES.toSeconds(1)
            String.format("%02d:%02d:%02d", hours, minutes, secs)
        }
    }

    val remainingText = buildAnnotatedString {
        withStyle(style = AppTypography.navigationLabel) {
            append(stringResource(R.string.remaining_credits))
            append(" ")
        }
        withStyle(style = AppTypography.navigationBadge) {
            append("${creditsLeft.value}")
        }
    }

    LaunchedEffect(Unit) {
        AnalyticsLogger.logEvent(context, "dialog_credit_show", null)
    }

    // Re-runs whenever the loading flag changes, and dismisses as soon as it turns true.
    LaunchedEffect(loadingFlag.value) {
        if (loadingFlag.value) onDismiss()
    }

    // Counts down once per second until the reward can be claimed again.
    LaunchedEffect(duration) {
        // Zero is treated as no stored time: only onFirstCountDown runs, and isClaimable stays
        // UNDETERMINED, so ClaimClickAction ignores clicks.
        if (duration == 0L) {
            onFirstCountDown()
            return@LaunchedEffect
        }

        // More than a full day has passed since duration, read as a millisecond timestamp, so the
        // reward is claimable immediately.
        if (System.currentTimeMillis() - duration > DAY_MILLIS) {
            isClaimable.value = Likeness.TRUE
            secondsLeft.value = DAY_MILLIS
            return@LaunchedEffect
        }

        // Subtracts the elapsed time: two hours elapsed leaves 86,400,000 − 7,200,000 = 79,200,000
        // ms, shown as 22:00:00.
        secondsLeft.value -= (System.currentTimeMillis() - duration)
        // Ticks while at least one second remains; a value above DAY_MILLIS from a future duration
        // skips the loop entirely.
        while (secondsLeft.value in 1000L..DAY_MILLIS) {
            isClaimable.value = Likeness.FALSE
            delay(1000)
            secondsLeft.value -= 1000
        }
        isClaimable.value = Likeness.TRUE
        secondsLeft.value = DAY_MILLIS
    }

    Dialog(onDismiss, properties = DialogProperties(usePlatformDefaultWidth = true)) {
        Surface(
            modifier = Modifier
                .width(screenWidth.dp)
                .fillMaxHeight()
                .clickable { CloseButtonClickAction(context, onDismiss).invoke() },
            color = Color.Transparent.copy(alpha = 0.8f)
        ) {
            CreditsSheetContent(animationProgress, lottieComposition, context, onDismiss, remainingText, isClaimable, onClickClaim, timerLabel)
        }
    }
}
