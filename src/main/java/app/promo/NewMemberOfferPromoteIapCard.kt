/*
 * Renders a promo card with a live countdown for a time-limited new-member offer. A launched
 * effect treats savedTimeLeft as a start timestamp in epoch milliseconds and subtracts the elapsed
 * time from a 72-hour budget kept in remembered state. It then ticks that state down once per
 * second. Derived state turns the remaining time into an HH:MM:SS string, styled beside a
 * localized label above a claim button and a badge image. Callbacks report the first run, the
 * expiry of the offer and taps on the claim button.
 */
package app.promo

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.claim.Likeness
import app.theme3.AppTypography
import app.theme3.ThemeColors
import com.open.smart.ai.chatbot.R
import kotlinx.coroutines.delay
import java.util.concurrent.TimeUnit

@Composable
fun NewMemberOfferPromoteIapCard(
    savedTimeLeft: Long,
    onClickPurchase: () -> Unit,
    turnOffNewMemberOffer: () -> Unit,
    onFirstCountDown: () -> Unit,
) {
    // Offer lasts three days
    val timeLeftState = remember {
        // 259200000 ms is 72 hours, the full budget before the elapsed time is subtracted.
        mutableLongStateOf(259200000L)
    }

    val showCountDownState = remember {
        mutableStateOf(Likeness.UNDETERMINED)
    }

    // Keyed on savedTimeLeft, so a new value cancels the running countdown and starts this block
    // again, while timeLeftState keeps whatever value it already holds.
    LaunchedEffect(key1 = savedTimeLeft) {
        // Zero means no start time was recorded yet, so the caller is notified and nothing counts
        // down in this run.
        if(savedTimeLeft == 0.toLong()) {
            onFirstCountDown()
            return@LaunchedEffect
        }

        // More than 72 hours since the start time means the offer has run out, so it is switched
        // off without any countdown.
        if(System.currentTimeMillis() - savedTimeLeft > 259200000L) {
            turnOffNewMemberOffer()
            return@LaunchedEffect
        }

        // Example: a start time one hour ago gives 3,600,000 ms elapsed, leaving 255,600,000 ms,
        // which is shown as 71:00:00.
        timeLeftState.longValue -= (System.currentTimeMillis() - savedTimeLeft)

        // Ticks while at least one full second remains; once under 1000 ms the loop exits and the
        // offer is turned off. Because delay suspends, leaving composition cancels the effect and
        // stops the countdown.
        while (timeLeftState.longValue in 1000L..259200000L) {
            showCountDownState.value = Likeness.FALSE
            delay(1000L)
            timeLeftState.longValue -= 1000L
        }

        turnOffNewMemberOffer()
    }

    // Recomputed only when timeLeftState changes. Hours are not wrapped at 24, while minutes and
    // seconds are taken modulo 60; for example, 90,061,000 ms gives 25:01:01.
    val timeLeftString by remember {
        derivedStateOf {
            String.format(
                "%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(timeLeftState.longValue),
                TimeUnit.MILLISECONDS.toMinutes(timeLeftState.longValue) % TimeUnit.HOURS.toMinutes(1),
                TimeUnit.MILLISECONDS.toSeconds(timeLeftState.longValue) % TimeUnit.MINUTES.toSeconds(1)
            )
        }
    }

    // Label and countdown share one Text but carry separate typography spans, and the separating
    // space uses the label's style.
    val text = buildAnnotatedString {
        withStyle(style = AppTypography.titleSmall){
            append(stringResource(id = R.string.time_left))
            append(" ")
        }
        withStyle(style = AppTypography.overlineText) {
            append(timeLeftString)
        }
    }

    Card(
        modifier = Modifier.fillMaxWidth(1f),
        border = BorderStroke(1.dp, ThemeColors.colorSlot39),
        shape = RoundedCornerShape(4.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(1f)
                .paint(
                    painterResource(id = R.drawable.img_new_member_offer_background),
                    contentScale = ContentScale.Crop
                )
                .padding(
                    horizontal = 12.dp,
                    vertical = 16.dp
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1 gives this column all the width left after the fixed 160 dp badge, so the
            // text wraps instead of pushing the image out.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(id = R.string.new_member_offer).uppercase(),
                        style = AppTypography.headlineSmall
                    )

                    Text(
                        text = text,
                        lineHeight = 18.sp
                    )
                }

                Spacer(modifier = Modifier.height(12.dp))

                Card(
                    onClick = onClickPurchase,
                    shape = RoundedCornerShape(8.dp)
                ) {
                    Text(text = stringResource(id = R.string.claim_now))
                }
            }

            Image(
                painter = painterResource(id = R.drawable.img_new_member_offer_badge),
                contentDescription = null,
                modifier = Modifier
                    .height(140.dp)
                    .width(160.dp),
                contentScale = ContentScale.Crop
            )
        }
    }
}
