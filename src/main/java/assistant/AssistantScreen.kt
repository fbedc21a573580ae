/*
 * Builds the assistant screen in Compose, with a top bar, a body that switches between the input
 * and result views, and optional banner ads. Banner visibility is worked out from isPremium and
 * AdsLoader, and the banner's position is kept in remembered state that decides where the banner
 * is placed. The system back gesture and the top bar button both go through handleBackClick, which
 * logs an event and then either leaves the result view or calls onClickBack. The body sends every
 * user action to the caller's callbacks through AssistantContentSwitcher. Two top-level helpers
 * map a count to a tier label and decide whether a generate click is enabled.
 */
package assistant

import app.analytics.util.AnalyticsLogger
import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.ads.AdBannerContent
import com.open.smart.ai.chatbot.R
import app.ads2.AdsLoader
import app.ads2.BannerPosition
import app.draw.shadow.appBackground
import app.chat2.ReplyTone
import app.chat2.TextLength
import app.theme3.AppTypography.titleStyle
import app.theme3.whiteAltColor

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AssistantScreen(
    state: AssistantScreenState,
    isPremium: Boolean?,
    credits: Int,
    onTextChange: (TextFieldValue) -> Unit,
    setTone: (ReplyTone) -> Unit,
    setContentLength: (TextLength) -> Unit,
    onClickGenerate: (Boolean) -> Unit,
    onClickBack: () -> Unit,
    clearTextInput: () -> Unit,
    clearGeneratedText: () -> Unit,
    turnOffResultScreen: () -> Unit,
    showDailyRewardDialog: () -> Unit
) {
    val focusManager = LocalFocusManager.current
    val context = LocalContext.current
    // This is recomputed only when isPremium changes. When isPremium is true, AdsLoader is never
    // asked. When it is false or null, the result comes from AdsLoader for "banner_more", and the
    // cast needs the composition's context to be an Activity.
    val showAdmobBanner = remember(isPremium) {
        if (isPremium == true) {
            false
        } else {
            AdsLoader.hasEnabledAd(context as Activity, "banner_more")
        }
    }

    // Holds the banner position, or the string "null" when no banner is shown
    val bannerTracker = remember(showAdmobBanner) {
        // Keyed on showAdmobBanner, so getBannerPosition runs once each time the flag changes,
        // not on every recomposition.
        if (showAdmobBanner) {
            mutableStateOf<Any?>(AdsLoader.getBannerPosition(context as Activity, "banner_more"))
        } else {
            mutableStateOf<Any?>("null")
        }
    }

    // Back presses are ignored while state.isLoading is set, so neither view is left during a
    // request. The fromButton flag only picks the "by" value logged with the event, for example
    // "btn_back" for the top bar arrow and "system" for the gesture.
    fun handleBackClick(fromButton: Boolean) {
        if (state.isLoading) return
        val by = if (fromButton) "btn_back" else "system"
        if (state.toShowResultScreen) {
            AnalyticsLogger.logEvent(context, "assitant_result_click_back", mapOf("by" to by))
            // The result flag is turned off before the generated text is cleared, so the screen
            // returns to the input view rather than closing.
            turnOffResultScreen()
            clearGeneratedText()
        } else {
            AnalyticsLogger.logEvent(context, "assitant_click_back", mapOf("by" to by))
            onClickBack()
        }
    }

    // This handler is always enabled. A system back press therefore never falls through to the
    // default behaviour, even while loading, when handleBackClick simply returns.
    BackHandler {
        handleBackClick(fromButton = false)
    }
    // The Scaffold is given zero content insets and adds none itself. The Box below consumes
    // innerPadding and then applies keyboard and navigation bar padding, so the content moves up
    // with the keyboard without counting the padding twice.
    Scaffold(
        topBar = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .pointerInput(Unit) {
                        // Tapping anywhere in the top bar area clears focus, so the input field
                        // loses focus without needing a dedicated control.
                        detectTapGestures(onTap = { focusManager.clearFocus() })
                    }
            ) {
                TopAppBar(
                    title = {
                        Text(
                            text = state.screenTitle,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = titleStyle,
                        )
                    },
                    navigationIcon = {
                        IconButton(
                            onClick = {
                                focusManager.clearFocus()
                                handleBackClick(fromButton = true)
                            }
                        ) {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_white_arrow_left),
                                contentDescription = null,
                                tint = whiteAltColor
                            )
                        }
                    },
                    actions = {
                        if (isPremium != true) {
                            TextButton(
                                onClick = {
                                    AnalyticsLogger.logEvent(context, "main_click_credits", null)
                                    showDailyRewardDialog()
                                }
                            ) {
                                // The credits count is shown as a plain number, for example 3
                                // shows "3".
                                Text(text = credits.toString(), style = titleStyle)
                            }
                        }
                        Spacer(modifier = Modifier.width(8.dp))
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = Color.Transparent
                    )
                )
            }
        },
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .appBackground()
                .padding(innerPadding)
                .consumeWindowInsets(innerPadding)
                .imePadding()
                .navigationBarsPadding()
        ) {
            // The column stacks an optional top banner, the weighted content box, and an optional
            // bottom banner. At most one banner shows, because bannerTracker holds a single value.
            Column(modifier = Modifier.fillMaxSize()) {
                // The cast is only reached after the value has matched a BannerPosition, so it holds
                // here; the "null" string never matches.
                if (bannerTracker.value == BannerPosition.TOP_BANNER) {
                    AdBannerContent("banner_more", bannerTracker.value as BannerPosition)
                }
                // weight(1f) gives the content all the height the banners leave. The switcher gets
                // onClickGenerate as onVisibilityChange, clearTextInput as onSend, and
                // turnOffResultScreen as onSettings.
                Box(modifier = Modifier.weight(1f)) {
                    // The content animates each time toShowResultScreen flips between the input and
                    // result views.
                    AnimatedContent(targetState = state.toShowResultScreen) { showResult ->
                        AssistantContentSwitcher(
                            showResult = showResult,
                            state = state,
                            onItemSelected = onTextChange,
                            contentFlags = 0,
                            context = context,
                            onVisibilityChange = onClickGenerate,
                            onClear = clearGeneratedText,
                            onSend = clearTextInput,
                            onSettings = turnOffResultScreen,
                            modifier = Modifier,
                            onItemAction = setTone,
                            onBlockAction = setContentLength
                        )
                    }
                }
                // The bottom banner uses the same check as the top banner, so a TOP_BANNER value
                // never renders here.
                if (bannerTracker.value == BannerPosition.BOTTOM_BANNER) {
                    AdBannerContent("banner_more", bannerTracker.value as BannerPosition)
                }
            }
        }
    }
}

/**
 * The preview uses a non-premium state with 3 credits, so the credits button is part of the
 * rendered top bar.
 */
@Preview
@Composable
private fun AssistantScreenPreview() {
    AssistantScreen(
        state = AssistantScreenState(),
        isPremium = false,
        credits = 3,
        onTextChange = {},
        setTone = {},
        setContentLength = {},
        onClickGenerate = {},
        onClickBack = {},
        clearTextInput = {},
        clearGeneratedText = {},
        turnOffResultScreen = {},
        showDailyRewardDialog = {}
    )
}

/**
 * This maps the receiver to a fixed label by range, for example 7 gives "o5" and 12 gives "o10".
 * Values from 15 upward, and also 0 and negative numbers, fall to the else branch and give "o15".
 */
fun Int.tier(): String {
    return when (this) {
        in 1..4 -> "o1"
        in 5..9 -> "o5"
        in 10..14 -> "o10"
        else -> "o15"
    }
}

/**
 * This returns true in only one case: isPremium is not true, isFree is false, and text is null or
 * empty. In that same case it also calls showReward.
 */
fun isEnableClickGenerate(
    isPremium: Boolean?,
    isFree: Boolean,
    text: String?,
    showReward: () -> Unit
): Boolean {
    return if (isPremium == true) {
        // With isPremium true the result is always false. showReward is still called when isFree
        // is false and text is null or empty.
        if (!isFree && text.isNullOrEmpty()) showReward()
        false
    } else {
        // When isFree is set the result is false with no reward call. A text equal to "init" is
        // treated the same as a non-empty text. For example, null premium, isFree false and text
        // "" calls showReward and returns true.
        if (isFree) false
        else if (text == "init" || !text.isNullOrEmpty()) false
        else {
            showReward()
            true
        }
    }
}
