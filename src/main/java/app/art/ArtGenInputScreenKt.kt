/*
 * Builds the art generation input screen: a white top bar, an optional ad banner above or below
 * the prompt input area, and a style sheet drawn over both. Screen data comes in through the state
 * arguments, and user changes go out through the callbacks. The screen keeps only the remembered
 * ad lookups as its own state. Clicks are wrapped in small action objects before they reach
 * ArtInputArea or the sheet. Moving to the result screen is driven by a state flag, not by a
 * direct call.
 */
package app.art

import android.app.Activity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import app.ads2.AdsLoader
import app.ads2.BannerPosition
import app.ai.QuateVik
import app.ai.ImageSize
import app.analytics.util.AnalyticsLogger
import app.draw.shadow.screenBackground
import app.presentation.settings.SharedState
import quatevik.ArtGenStyleBottomSheet
import androidx.compose.ui.text.input.TextFieldValue

@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun ArtGenInputScreen(
    state: ArtGeneratorScreenState,
    sharedState: SharedState,
    isSignedIn: Boolean?,
    titleRes: Int,
    showDailyRewardDialog: () -> Unit,
    onClickNavigateToSettings: () -> Unit,
    onPromptTextChange: (TextFieldValue) -> Unit,
    setSelectedStyle: (QuateVik) -> Unit,
    setSelectedSize: (ImageSize) -> Unit,
    onClickGenerate: () -> Unit,
    navigateToResultScreen: () -> Unit,
    turnOffResultScreen: () -> Unit,
    setStyleBottomSheetVisibility: (Boolean) -> Unit,
) {
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    // Both null and false let the ad lookup run, because only an exact true skips it. The value is
    // computed again only when isSignedIn changes, and the context has to be an Activity for the
    // cast.
    val canShowBanner = remember(isSignedIn) {
        if (isSignedIn != true) AdsLoader.hasEnabledAd(context as Activity, "banner_art") else false
    }
    // Banner placement is only looked up when a banner may be shown
    val bannerPosition: BannerPosition? by remember(canShowBanner) {
        mutableStateOf(
            if (canShowBanner) AdsLoader.getBannerPosition(context as Activity, "banner_art") else null
        )
    }
    
    val toShowResultScreen = state.toShowResultScreen
    // These actions are created again on every recomposition, because they are not remembered.
    val onViewMoreStyleClick = ViewMoreAction(state, context, setStyleBottomSheetVisibility)
    val onCloseBottomSheet = HideSheetAction(focusManager)
    
    // The Unit key makes the event log once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        AnalyticsLogger.logEvent(context, "tab_art_show", null)
    }
    
    // The effect restarts whenever the flag changes and acts only when it is true. It navigates
    // first and then calls turnOffResultScreen. A later change back to false restarts the effect
    // without navigating.
    LaunchedEffect(toShowResultScreen) {
        if (toShowResultScreen) {
            navigateToResultScreen()
            turnOffResultScreen()
        }
    }
    
    // The scaffold reserves no window insets itself. The box below pads by the scaffold's padding,
    // marks that padding as consumed, and then adds IME padding, so the keyboard adds only the
    // space the bars do not already cover. ArtTopAppBar returns a composable that is called with
    // the actions row scope.
    Scaffold(
        topBar = {
            TopAppBar(
                title = ArtGenComposables.titleContent,
                navigationIcon = ArtGenComposables.blankContent,
                actions = {
                    ArtTopAppBar(
                        isSignedIn = isSignedIn,
                        uiState = sharedState,
                        titleRes = titleRes,
                        context = context,
                        onBackClick = showDailyRewardDialog,
                        onAccountClick = onClickNavigateToSettings
                    )(this)
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.White)
            )
        },
        contentWindowInsets = WindowInsets(0, 0, 0, 0)
    ) { paddingValues ->
        Box(modifier = Modifier
            .fillMaxSize()
            .screenBackground()
            .padding(paddingValues)
            .consumeWindowInsets(paddingValues)
            .imePadding()) {
            Column(modifier = Modifier.fillMaxSize()) {
                // A TOP position puts the banner above the input area and BOTTOM puts it below.
                // The cast cannot fail here, because the equality check has already ruled out
                // null.
                if (bannerPosition == BannerPosition.TOP_BANNER) {
                    app.ads.AdBannerContent(adKey = "banner_art", position = bannerPosition as BannerPosition)
                }
                // A weight of 1 gives the input area all the height left after any banner.
                Box(modifier = Modifier.weight(1f)) {
                    ArtInputArea(
                        state, onPromptTextChange,
                        StyleSelectAction(state, context, setSelectedStyle), RatioSelectAction(
                            state, context, setSelectedSize
                        ),
                        onCloseBottomSheet, GenerateAction(context, state, onClickGenerate),
                        onViewMoreStyleClick
                    )
                }
                if (bannerPosition == BannerPosition.BOTTOM_BANNER) {
                    app.ads.AdBannerContent(adKey = "banner_art", position = bannerPosition as BannerPosition)
                }
            }
            // The sheet is a later child of the box, so it draws over the column, and it is shown
            // only while the flag is true.
            if (state.toShowStyleBottomSheet) {
                // The hide action is remembered for each setter and keeps the same instance across
                // recompositions. The style click action is rebuilt every time.
                ArtGenStyleBottomSheet(
                    state.style,
                    MoreStyleClickAction(context, setSelectedStyle, setStyleBottomSheetVisibility),
                    remember(setStyleBottomSheetVisibility) { HideAction(setStyleBottomSheetVisibility) }
                )
            }
        }
    }
}
