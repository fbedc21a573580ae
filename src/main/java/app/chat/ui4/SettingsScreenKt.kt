/*
 * Renders the settings screen as a Compose scaffold with a transparent top bar, a scrollable body
 * and an optional ad banner above or below that body. The nullable premium flag drives both the ad
 * decision and the promotional content; only an exact true counts as premium. Banner placement is
 * computed once per ad decision and kept in a state holder that both banner slots read. Navigation
 * and offer handling go to lambdas supplied by the caller, while the subscription, rating, sharing
 * and feedback rows call SettingsRowActions with the local context.
 */
package app.chat.ui4

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ads2.BannerPosition
import app.ads2.AdsLoader
import app.analytics.util.logEvent
import app.ads.AdBannerContent
import app.chat2.SettingsItem
import app.presentation.settings.SharedState
import app.promo.NewMemberOfferPromoteIapCard
import app.promo.showPremiumGiftCard
import app.theme3.AppTypography
import app.ui.menu.MenuItems.cardItem
import ui.gradient.CreditCardBadge
import ui.gradient.GradientButton
import app.draw.shadow.appBackground
import com.open.smart.ai.chatbot.R
import com.open.smart.ai.iap.ui.PurchaseActivity

/**
 * A null isPremium is treated like false throughout, because every check uses == true or != true,
 * so a user whose status is unknown still sees ads and promotions; iconRes is shown as the badge
 * count, not as a drawable.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun SettingsScreen(
    isPremium: Boolean?,
    iconRes: Int,
    sharedState: SharedState,
    onClickBack: () -> Unit,
    saveNewCurrentScreen: () -> Unit,
    navigateToLangSelectScreen: () -> Unit,
    showDailyRewardDialog: () -> Unit,
    navigateToSessionHistory: () -> Unit,
    onClickPurchaseNewMemberOffer: () -> Unit,
    turnOffNewMemberOffer: () -> Unit,
    onFirstNewMemberOfferCountdown: () -> Unit,
) {
    val context = LocalContext.current
    val appName = stringResource(id = R.string.app_name)
    // Recomputed only when isPremium changes; an exact true returns false without asking
    // AdsLoader, while false or null asks whether the "banner_main" placement is enabled.
    val showBannerAd = remember(key1 = isPremium) {
        if (isPremium == true) {
            false
        } else {
            AdsLoader.hasEnabledAd(context as Activity, "banner_main")
        }
    }
    // Holds the banner position, or the "null" marker when no banner is shown
    val bannerPosition = remember(key1 = showBannerAd) {
        // Keyed on showBannerAd, so the position is queried again only when the ad decision flips;
        // the string marker compares unequal to both BannerPosition values, so neither banner
        // branch below renders.
        if (showBannerAd) {
            mutableStateOf<Any?>(
                AdsLoader.getBannerPosition(
                    context as Activity,
                    "banner_main"
                )
            )
        } else {
            mutableStateOf<Any?>("null")
        }
    }

    // Keyed on Unit, so the show event and the current-screen save run once each time the screen
    // enters composition, not on every recomposition.
    LaunchedEffect(key1 = Unit) {
        context.logEvent("tab_setting_show", null)
        saveNewCurrentScreen()
    }
    Scaffold(
        topBar = {
            Column {
                // The title reads app_name through stringResource, independent of the appName
                // value read above.
                CenterAlignedTopAppBar(
                    title = {
                        Text(text = stringResource(id = R.string.app_name))
                    },
                    navigationIcon = {
                        IconButton(onClick = onClickBack) {
                            Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                        }
                    },
                    actions = {
                        if (isPremium != true) {
                            // isIapShown is compared against true, so a null value falls through
                            // to the premium button branch; when true, the badge shows the iconRes
                            // count and a click logs the credits event before opening the daily
                            // reward dialog.
                            if (sharedState.isIapShown == true) {
                                CreditCardBadge(
                                    count = iconRes,
                                    onClick = {
                                        context.logEvent("main_click_credits", null)
                                        showDailyRewardDialog()
                                    },
                                )
                            } else {
                                // Logs the premium click and then starts PurchaseActivity with
                                // source "settings_card", the same source string the gift card
                                // below passes.
                                GradientButton {
                                    context.logEvent("main_click_premium", null)
                                    context.startActivity(
                                        PurchaseActivity.newIntent(
                                            context = context,
                                            source = "settings_card"
                                        )
                                    )
                                }
                            }
                        }
                        Spacer(modifier = Modifier.width(16.dp))
                    },
                    colors = TopAppBarDefaults.centerAlignedTopAppBarColors(containerColor = Color.Transparent),
                )
            }
        },
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
        content = { paddingValues ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .appBackground()
                    .padding(paddingValues)
                    .consumeWindowInsets(paddingValues)
                    .navigationBarsPadding()
            ) {
                // Children stack as top banner slot, weighted scroll area, bottom banner slot, so
                // whichever banner is chosen stays outside the scrolling content.
                Column(modifier = Modifier.fillMaxSize()) {

                    // The cast below only runs after an equality match with a BannerPosition value,
                    // so it cannot fail here.
                    if (bannerPosition.value == BannerPosition.TOP_BANNER) {
                        AdBannerContent(
                            "banner_main",
                            position = bannerPosition.value as BannerPosition
                        )
                    }

                    // weight(1f) gives this column only the height left after any banner, so a
                    // bottom banner stays pinned below it instead of being pushed off screen by
                    // long content.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .weight(1f)
                            .padding(horizontal = 12.dp)
                            .verticalScroll(rememberScrollState())
                    ) {
                        Spacer(modifier = Modifier.height(16.dp))

                        // The whole promo block is skipped only for an exact true premium flag.
                        if (isPremium != true) {
                            // The new-member offer card takes priority over the gift card while
                            // the offer is available; it receives the stored first-installation
                            // timestamp as savedTimeLeft plus the caller's purchase, turn-off and
                            // first-countdown callbacks.
                            if (sharedState.isNewMemberOfferAvailable) {
                                NewMemberOfferPromoteIapCard(
                                    savedTimeLeft = sharedState.firstInstallationTimestampForNewMemberOffer,
                                    onClickPurchase = onClickPurchaseNewMemberOffer,
                                    turnOffNewMemberOffer = turnOffNewMemberOffer,
                                    onFirstCountDown = onFirstNewMemberOfferCountdown
                                )
                            } else {
                                // Fallback when no new-member offer is available; it opens the
                                // same purchase screen with the same source as the top bar button.
                                showPremiumGiftCard {
                                    context.startActivity(PurchaseActivity.newIntent(context = context, source = "settings_card"))
                                }
                            }
                        }

                        Spacer(modifier = Modifier.height(20.dp))

                        // The System section header sits 8dp above its rows, and spacedBy keeps
                        // 6dp between the rows.
                        Text(text = stringResource(R.string.system), style = AppTypography.titleMedium)
                        Spacer(modifier = Modifier.height(8.dp))
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            verticalArrangement = Arrangement.spacedBy(6.dp)
                        ) {
                            // The language row appears only when toShowLanguageFeatures is exactly
                            // true. Null and false both hide it.
                            if (sharedState.toShowLanguageFeatures == true) {
                                cardItem(
                                    item = SettingsItem.LANGUAGE,
                                    navigateToLangSelectScreen,
                                )
                            }
                            // Shown for every user, premium or not; the click delegates to
                            // SettingsRowActions with the composable's context.
                            cardItem(
                                item = SettingsItem.MANAGE_SUBSCRIPTION,
                                {
                                    SettingsRowActions.manageSubscription(context)
                                },
                            )
                            // History navigation is left entirely to the caller's lambda.
                            cardItem(
                                item = SettingsItem.HISTORY,
                                {
                                    navigateToSessionHistory()
                                },
                            )
                        }

                        Spacer(modifier = Modifier.height(16.dp))

                        // The About section follows the same header, spacer and 6dp row spacing as
                        // the System section.
                        Text(text = stringResource(R.string.about), style = AppTypography.titleMedium)
                        Spacer(modifier = Modifier.height(8.dp))
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            verticalArrangement = Arrangement.spacedBy(6.dp)
                        ) {
                            cardItem(
                                item = SettingsItem.MORE_APP,
                                {

                                },
                            )
                            cardItem(
                                item = SettingsItem.RATE_APP,
                                {
                                    // Delegates to SettingsRowActions.rateApp with the current
                                    // context.
                                    SettingsRowActions.rateApp(context)
                                },
                            )
                            cardItem(
                                item = SettingsItem.SHARE_APP,
                                {
                                    // Delegates to SettingsRowActions.shareApp with the current
                                    // context.
                                    SettingsRowActions.shareApp(context)
                                },
                            )
                            cardItem(
                                item = SettingsItem.FEEDBACK,
                                {
                                    // Delegates to SettingsRowActions.feedback with the current
                                    // context.
                                    SettingsRowActions.feedback(context)
                                },
                            )
                            cardItem(
                                item = SettingsItem.PRIVACY,
                                {

                                },
                            )

                        }
                        Spacer(modifier = Modifier.height(10.dp))
                    }
                    // Uses the same equality test as the top slot, so at most one banner renders,
                    // and the cast cannot fail because it runs only after a BannerPosition match.
                    if (bannerPosition.value == BannerPosition.BOTTOM_BANNER) {
                        AdBannerContent(
                            "banner_main",
                            position = bannerPosition.value as BannerPosition
                        )
                    }
                }
            }
        }
    )
}
