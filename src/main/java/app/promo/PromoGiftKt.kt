/*
 * Composables that draw promotional cards, each with a looping Lottie animation beside text.
 * showDailyRewardCard picks one of two layouts from isDailyReward. Its reward layout gets
 * PaywallViewModel and SettingsRepository from Koin and builds its title and button text from
 * them. showPremiumGiftCard puts a multi-coloured sentence next to the gift-box animation from
 * playGiftBoxAnimation. Every tap is passed to the caller's onClick, and no state leaves these
 * functions.
 */
package app.promo

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.open.smart.ai.chatbot.R
import app.theme3.AppTypography
import app.theme3.ThemeColors
import app.paywall.di.PaywallViewModel
import an.SettingsRepository
import app.draw.shadow.cardBackground
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * Plays the happy_giftbox raw animation in an endless loop inside the given modifier. isPlaying
 * starts true and speed starts at 1f, so playback begins at normal rate on first composition. With
 * restartOnPlay false, playback that resumes continues from the current frame instead of jumping
 * back to the start.
 */
@Composable
fun playGiftBoxAnimation(modifier: Modifier = Modifier
) {
    // State to control playback
    var isPlaying by remember { mutableStateOf(true) }
    var speed by remember { mutableStateOf(1f) }
    // The composition is loaded from the raw resource and remembered across recompositions, so it
    // is not parsed again on every frame.
    val composition by
    rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.happy_giftbox))
    val progress by animateLottieCompositionAsState(
        composition,
        isPlaying = isPlaying,
        restartOnPlay = false,
        speed = speed,
        iterations = LottieConstants.IterateForever,
    )

    // Progress is passed as a lambda, so LottieAnimation reads the current frame each time it
    // needs it instead of holding the value from when this function composed.
    LottieAnimation(composition = composition,
        progress = {progress},
        modifier = modifier)
}


/**
 * Draws a full-width bordered card in one of two layouts. When isDailyReward is false it shows the
 * generic upgrade card. When true it shows the daily-reward card with a plan title and a button
 * label from the paywall view model. Both layouts send the button tap to onClick.
 */
@Composable
fun showDailyRewardCard(
    isDailyReward: Boolean,
    onClick: () -> Unit
) {
    // One gold_medal composition and one looping progress are created before the branch, so
    // whichever layout renders uses the same animation state.
    val composition by
    rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.gold_medal))
    val progress by animateLottieCompositionAsState(
        composition,
        iterations = LottieConstants.IterateForever,
    )

    Card(
        modifier = Modifier
            .fillMaxWidth(1f),
        shape =  RoundedCornerShape(4.dp),
        border = BorderStroke(1.dp, ThemeColors.colorSlot39)

    ) {
        Box(modifier = Modifier
            .wrapContentSize()
            .cardBackground()
        ){
            if (!isDailyReward) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .padding(horizontal = 12.dp, vertical = 16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Column(
                            verticalArrangement = Arrangement.spacedBy(4.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(text = stringResource(R.string.promote_iap_card_title), style = AppTypography.headlineMedium)
                            Text(text = stringResource(R.string.promote_iap_card_content), style = AppTypography.titleLarge)
                        }

                        Spacer(modifier = Modifier.height(20.dp))
                        Card(
                            onClick = onClick,
                            shape = RoundedCornerShape(8.dp),
                        ) {
                            Text(text = stringResource(R.string.upgrade_now))
                        }
                    }
                    // This is the same LottieAnimation that is imported, written with its full
                    // package name.
                    com.airbnb.lottie.compose.LottieAnimation(
                        composition,
                        progress = {progress},
                        modifier = Modifier.size(120.dp)
                    )
                }
            } else {
                // These lookups sit inside the else branch, so the Koin view model and repository
                // are only resolved when isDailyReward is true.
                val context = LocalContext.current
                val viewModel: PaywallViewModel = koinViewModel()
                val settingsRepository: SettingsRepository = koinInject()
                // Keyed on the highlighted plan, so a different value from locale() on a later
                // recomposition throws away the remembered state and starts again from that value.
                val countryCode = remember(settingsRepository.locale()) {
                    // The state holds the locale() value read when this block runs, and it is the
                    // input that nameProduct reads.
                    mutableStateOf(settingsRepository.locale()) }

                // Created once with no keys, so the derived value is only recomputed when a
                // snapshot state read inside OfferPeriodName(...)() changes.
                val nameProduct = remember {
                    derivedStateOf { OfferPeriodName(context, countryCode)() }
                }
                // Worked out once on first composition and never written again, so later changes
                // in the view model do not change the label. Example: isFreeTrial true with pack
                // id "pack_4" gives free_trial_now. The same flag with any other id, or
                // isFreeTrial false, gives upgrade_now.
                val textButton by remember {
                    mutableStateOf(
                        if(viewModel.isFreeTrial && viewModel.getPackIapId() == "pack_4") context.resources.getString(R.string.free_trial_now)
                        else context.resources.getString(R.string.upgrade_now)
                    )
                }
                // Recomputed only when snapshot state read inside CardTitleProvider changes, which
                // can include nameProduct since it is passed in.
                val targetPlanText by remember {
                    derivedStateOf { CardTitleProvider(viewModel, context, nameProduct)() }
                }
                // paint comes before padding in the chain, so the background image stretches with
                // FillBounds over the whole row, padding included.
                Row(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .paint(painterResource(R.drawable.img_new_iap_card_background), contentScale = ContentScale.FillBounds)
                        .padding(horizontal = 12.dp, vertical = 16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Column(
                            verticalArrangement = Arrangement.spacedBy(4.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // uppercase() with no arguments uses the default locale, so the
                            // capitals follow the device language rules.
                            Text(text = stringResource(R.string.daily_reward_for_iap_card).uppercase(), style = AppTypography.headlineSmall)
                            Text(text = targetPlanText, style = AppTypography.titleMedium)
                        }

                        Spacer(modifier = Modifier.height(12.dp))
                        Card(
                            onClick = onClick,
                            shape = RoundedCornerShape(8.dp),
                        ) {
                            Text(text = textButton)
                        }
                    }
                    LottieAnimation(
                        composition,
                        progress = {progress},
                        modifier = Modifier.size(120.dp)
                    )
                }
            }
        }
    }

}

/**
 * Draws a tappable gradient card with the gift-box animation, a three-part styled sentence and a
 * trailing arrow icon. The whole card calls onClick.
 */
@Composable
fun showPremiumGiftCard(
    onClick: () -> Unit
) {
    // The three spans each set their own colour, and the middle one uses a theme colour. The plain
    // spaces between them take their style from the Text.
    val titleFull = buildAnnotatedString {
        withStyle(SpanStyle(color = Color.White)) {
            append("Smart AI Chatbot")
        }
        append(" ")
        withStyle(SpanStyle(color = ThemeColors.colorSlot31)) {
            append("has send you a Premium gift.")
        }
        append(" ")
        withStyle(SpanStyle(color = Color.White, fontWeight = FontWeight.Bold)) {
            append("Tap to receive")
        }
    }
    // onClick sits on the outer Card, so a tap anywhere on the card fires it, not only a tap on
    // the arrow.
    Card(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth(1f)
            .padding(8.dp),
        shape = RoundedCornerShape(12.dp)
    ) {
        Box(modifier = Modifier
            .background(brush = ThemeColors.gradientBrush)
        ){
            Row(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives this inner row all the width left after the spacer and icon, so
                // a long sentence wraps here and the arrow stays at the end.
                Row(
                    modifier = Modifier.weight(1f),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    playGiftBoxAnimation(modifier = Modifier.size(48.dp))
                    Spacer(Modifier.width(8.dp))
                    Text(
                        text = titleFull,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
                Spacer(Modifier.width(8.dp))
                // A null contentDescription marks the arrow as decorative, so accessibility
                // services skip it.
                Icon(
                    painter = painterResource(id = R.drawable.ic_arrow_right),
                    contentDescription = null,
                    tint = ThemeColors.colorSlot32
                )
            }
        }
    }
}
