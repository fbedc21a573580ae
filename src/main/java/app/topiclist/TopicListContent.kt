/*
 * Draws the topic list screen: a Scaffold whose top bar has a back button, a one-line title and
 * TopBarActions, over a column holding an optional banner, the lazy topic list and a second
 * optional banner. Whether a banner shows is worked out once per premium value: showBannerAds is
 * remembered against isPremium, and bannerPosition against showBannerAds, so a change in premium
 * status recomputes both in turn. Topic taps, back presses and the credits badge go out through
 * callbacks from the caller, and TopBarActions logs an analytics event before each of its actions.
 */
package app.topiclist

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ads.AdBannerContent
import app.ads2.AdsLoader
import app.ads2.BannerPosition
import app.ai.TopicInfo
import app.analytics.util.AnalyticsLogger.logEvent
import app.draw.shadow.screenBackground
import app.presentation.settings.SharedState
import app.theme3.AppTypography
import app.theme3.ThemeColors
import app.topicitem.TopicItem
import com.open.smart.ai.chatbot.R
import com.open.smart.ai.iap.ui.PurchaseActivity
import ui.gradient.CreditCardBadge
import ui.gradient.GradientButton

/**
 * The topic list ("topics") in readable Compose. TopicListScreen.kt holds the same screen as
 * compiler-lowered code (explicit Composer calls), which the Compose compiler can't take as
 * source; this is it, call for call: a top bar with back, credits or premium, the topics and the
 * "banner_main" banner above or below them.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopicListContent(
    state: TopicListState,
    sharedState: SharedState,
    isPremium: Boolean?,
    credits: Int,
    onClickStartTopicChat: (TopicInfo) -> Unit,
    showDailyRewardDialog: () -> Unit,
    onClickBack: () -> Unit,
) {
    // The same context serves the ad checks, the analytics events and the purchase intent below.
    val context = LocalContext.current

    // A null isPremium counts as not premium, so the remote banner setting decides.
    val showBannerAds = remember(isPremium) {
        // The cast needs an Activity context, but it only runs for users who are not premium; a
        // premium user skips the ad lookup entirely.
        if (isPremium != true) AdsLoader.hasEnabledAd(context as Activity, "banner_main") else false
    }
    // Holds "null" when no banner is shown; that never equals a BannerPosition.
    val bannerPosition = remember(showBannerAds) {
        mutableStateOf<Any>(
            if (showBannerAds) AdsLoader.getBannerPosition(context as Activity, "banner_main") else "null"
        )
    }

    // Keying on Unit runs this once when the screen enters composition, not on recomposition, so
    // "tab_topic_show" is logged once per visit.
    LaunchedEffect(Unit) {
        logEvent(context, "tab_topic_show", null)
    }

    Scaffold(
        topBar = {
            Column {
                // The container is transparent so the screen background drawn by the Box below
                // shows through the bar.
                TopAppBar(
                    title = {
                        Text(
                            text = stringResource(R.string.topic_top_app_bar_title),
                            overflow = TextOverflow.Ellipsis,
                            softWrap = false,
                            maxLines = 1,
                            style = AppTypography.titleStyle,
                        )
                    },
                    navigationIcon = {
                        IconButton(onClick = onClickBack) {
                            // No content description is set, so screen readers get no label for
                            // the back button.
                            Icon(
                                painter = painterResource(R.drawable.ic_white_arrow_left),
                                contentDescription = null,
                                tint = ThemeColors.iconColor,
                            )
                        }
                    },
                    actions = {
                        TopBarActions(isPremium, sharedState, credits, context, showDailyRewardDialog)
                    },
                    colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent),
                )
            }
        },
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .screenBackground()
                .padding(paddingValues)
                .consumeWindowInsets(paddingValues),
        ) {
            // The top banner, the list and the bottom banner share this column; the list's weight
            // sets how they split the height.
            Column(modifier = Modifier.fillMaxSize()) {
                // The position holds one value, so at most one of the two banners shows.
                if (bannerPosition.value == BannerPosition.TOP_BANNER) {
                    // The cast holds because the line above has just checked that the value equals
                    // TOP_BANNER.
                    AdBannerContent("banner_main", bannerPosition.value as BannerPosition)
                }
                val topics = state.topics
                // weight(1f) gives the list all the height the banners leave, which keeps a bottom
                // banner pinned to the screen's foot.
                LazyColumn(
                    modifier = Modifier.fillMaxWidth().weight(1f),
                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // Rows are keyed by realName so that each row's state follows its topic when
                    // the list changes; LazyColumn throws if two topics share a realName.
                    items(topics.size, key = { topics[it].realName }) { index ->
                        TopicItem(topics[index], onClickStartTopicChat)
                    }
                }
                // With no banner the value is "null", which matches neither check, so only the
                // list is shown.
                if (bannerPosition.value == BannerPosition.BOTTOM_BANNER) {
                    AdBannerContent("banner_main", bannerPosition.value as BannerPosition)
                }
            }
        }
    }
}

/**
 * Credits badge (when credits are on) or the premium button, for users not known to be premium.
 */
@Composable
private fun TopBarActions(
    isPremium: Boolean?,
    sharedState: SharedState,
    credits: Int,
    context: Context,
    showDailyRewardDialog: () -> Unit,
) {
    // When isPremium is true this shows nothing but the spacer; both false and null show either
    // the badge or the button.
    if (isPremium != true) {
        // isNewMainUiActivated picks the credits badge over the premium button.
        if (sharedState.isNewMainUiActivated) {
            CreditCardBadge(credits) {
                logEvent(context, "main_click_credits", null)
                // The event is logged before the dialog is asked for, so a tap is counted even if
                // the dialog does not open.
                showDailyRewardDialog()
            }
        } else {
            // This opens the purchase screen as a new activity started from the composable's
            // context.
            GradientButton {
                logEvent(context, "main_click_premium", null)
                // "topics_card" is the source label for the purchase screen.
                context.startActivity(PurchaseActivity.newIntent(context, "topics_card"))
            }
        }
    }
    // The spacer is added in every case, which keeps a 16dp gap at the end of the bar even when no
    // action is shown.
    Spacer(modifier = Modifier.width(16.dp))
}
