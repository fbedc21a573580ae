/*
 * Shows a full-screen black success page after a purchase, with a looping Lottie light effect
 * behind a cup image and two centred lines of text. When the screen appears, it logs a show event
 * and starts a five-second timer that then calls onClickBack. The Continue button logs its own
 * event and calls onClickBack right away. The caller's onClickBack is the only way this screen
 * leaves, whether through the timer or the button.
 */
package app.art.preview

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.analytics.util.AnalyticsLogger
import app.theme3.AppTypography
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.open.smart.ai.chatbot.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.job

@Composable
fun PremiumPurchaseSuccessScreen(
    onClickBack: () -> Unit
) {
    // The context is captured here because both the launched effect and the button's click lambda
    // pass it to AnalyticsLogger.
    val context: Context = LocalContext.current
    // The composition loads asynchronously, so its value is null until parsed; until then
    // LottieAnimation has nothing to draw.
    val compositionLottie = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.reward_light_effect))
    // IterateForever restarts progress from 0 to 1 for as long as this screen stays composed.
    val progressLottie = animateLottieCompositionAsState(
        compositionLottie.value,
        iterations = LottieConstants.IterateForever
    )
    // The Unit key runs this effect once per entry into composition, not on recompositions. If the
    // screen leaves before the 5000 ms delay ends, the delay is cancelled and the completion
    // handler is never registered.
    LaunchedEffect(Unit) {
        AnalyticsLogger.logEvent(context, "iap_success_show", null)
        delay(5000)
        // Leaves the screen once this effect has completed
        coroutineContext.job.invokeOnCompletion { onClickBack() }
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
            // Swallows taps on the background
            .clickable {}
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        // weight(1f) gives this column all the height left after the spacers and button, which
        // keeps the button pinned near the bottom.
        Column(
            modifier = Modifier.fillMaxWidth().weight(1f)
        ) {
            // The later child draws on top, so the cup image sits over the animation.
            Box(
                modifier = Modifier.fillMaxSize().weight(1f)
            ) {
                LottieAnimation(
                    composition = compositionLottie.value,
                    progress = { progressLottie.value },
                    modifier = Modifier.fillMaxSize()
                )
                // fillMaxSize(0.7f) sizes the image to 70% of the box's width and height; Crop
                // fills that area and trims any overflow.
                Image(
                    painter = painterResource(R.drawable.img_new_cup),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(0.7f).align(Alignment.Center),
                    contentScale = ContentScale.Crop
                )
            }
            Column(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 27.dp)
            ) {
                Text(
                    text = stringResource(R.string.congratulations),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = AppTypography.headlineLargeVariant
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = stringResource(R.string.purchase_success_indicator),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = AppTypography.headlineSmallEmphasized
                )
                // The 76 dp gap keeps the text clear of the button below.
                Spacer(modifier = Modifier.height(76.dp))
            }
        }
        // This path does not wait for the timer; it logs a distinct click event and then leaves
        // immediately.
        Button(
            onClick = {
                AnalyticsLogger.logEvent(context, "iap_success_click_continue", null)
                onClickBack()
            },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            shape = RoundedCornerShape(8.dp)
        ) {
            Text(text = "Continue")
        }
        Spacer(modifier = Modifier.height(36.dp))
    }
}
