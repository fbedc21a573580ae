/*
 * Hosts the app's main navigation: one remembered NavController drives both the bottom bar and the
 * chat navigation graph. The bar is drawn only while a top-level tab route is on top of the back
 * stack. Every state change coming from the screens goes out through the callbacks passed into
 * MainScreen. The Scaffold supplies no window insets of its own. Its content padding is applied to
 * the graph and also marked consumed, so nested layouts do not add that space a second time.
 */
package app.navigation

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.ai.ChatEngine
import app.ai.WatermarkState
import app.presentation.settings.SharedState
import com.open.chat.gbt.ai.domain.model.AdsPreferences

/**
 * Items handed to BottomNavBar; AssistantTab is the only entry whose route is shown here.
 */
val tabs = listOf(
    HomeDestination, VoiceDestination, AssistantTab, ArtTab
)
/**
 * Takes no state of its own apart from the NavController. SharedState is read for the watermark
 * flag and passed to the graph. Every callback is forwarded unchanged to addChatNavGraph, except
 * saveNewWatermarkState, which goes to the bar's click handler.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun MainScreen(
    sharedState: SharedState,
    saveNewCurrentScreen: (String) -> Unit,
    saveNewCurrentTopic: (String) -> Unit,
    changeChatEngine: (ChatEngine) -> Unit,
    changeAdsPrefs: (AdsPreferences) -> Unit,
    incrementAnsweredQuestionsCount: () -> Unit,
    disableTrackingMainAfterSplashShow: () -> Unit,
    resetRemoteQuestion: () -> Unit,
    resetRemoteTopic: () -> Unit,
    resetRemoteHighlightedIap: () -> Unit,
    resetNotiId: () -> Unit,
    incrementLikedAnswers: () -> Unit,
    incrementDislikedAnswers: () -> Unit,
    setPromoteAfterLikeDialogVisibility: (Boolean) -> Unit,
    setPromoteAfterDislikeDialogVisibility: (Boolean) -> Unit,
    incrementClickSendCount: () -> Unit,
    resetIsStartChatByPersistentNoti: () -> Unit,
    setDailyRewardDialogVisibility: (Boolean) -> Unit,
    incrementAssGenResCount: () -> Unit,
    incrementArtGenResCount: () -> Unit,
    saveNewWatermarkState: (WatermarkState) -> Unit,
    activatePremiumState: () -> Unit,
    onClickPurchaseNewMemberOffer: () -> Unit,
    turnOffNewMemberOffer: () -> Unit,
    onFirstNewMemberOfferCountdown: () -> Unit,
    setNavBarLockState: (Boolean) -> Unit
) {
    val context = LocalContext.current
    // Shared by the bar and the graph, so a tab click and in-screen navigation work on the same
    // back stack.
    val navController = rememberNavController()

    // Observed as state, so a change of destination recomposes the screen and updates the bar's
    // visibility.
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    val currentRoute = navBackStackEntry?.destination?.route

    // The bottom bar is only shown on the top-level tab routes
    val showBottomBar = remember(currentRoute) {
        // Recomputed only when the route changes. A null route, before the graph has a
        // destination, counts as not listed, so the bar stays hidden. For example, "ass_cat_list"
        // shows the bar, and any other route removes it.
        currentRoute in listOf(
            "main",
            "ass_cat_list",
            "voice_ass",
            "art_input"
        )
    }

    // The zero insets given here mean innerPadding holds only the space taken by the bottom bar.
    Scaffold(
        bottomBar = {
            if (showBottomBar) {
                // The click handler gets the same NavController as the graph, plus the context and
                // the watermark callback.
                BottomNavBar(
                    items = tabs,
                    navHostController = navController,
                    showNewWatermarkState = sharedState.toShowNewWatermarkState,
                    // The items fill the bar's height, so the bar gets Material's navigation-bar height.
                    modifier = Modifier.height(80.dp),
                    onItemClick = BottomNavClickLambda(
                        sharedState,
                        context,
                        saveNewWatermarkState,
                        navController
                    )
                )
            }
        },
        contentWindowInsets = WindowInsets(0, 0, 0, 0)
    ) { innerPadding ->

        addChatNavGraph(
            navController = navController,
            sharedState = sharedState,
            onClickSetChatEngine = changeChatEngine,
            onChangeAdsPrefs = changeAdsPrefs,
            saveNewCurrentScreen = saveNewCurrentScreen,
            incrementAnsweredQuestionsCount = incrementAnsweredQuestionsCount,
            saveNewCurrentTopic = saveNewCurrentTopic,
            disableMainTrackingAfterSplashShow = disableTrackingMainAfterSplashShow,
            resetRemoteQuestion = resetRemoteQuestion,
            resetRemoteTopic = resetRemoteTopic,
            resetRemoteHighlightedIap = resetRemoteHighlightedIap,
            resetNotiId = resetNotiId,
            incrementLikedAnswers = incrementLikedAnswers,
            incrementDislikedAnswers = incrementDislikedAnswers,
            setPromoteAfterLikeDialogVisibility = setPromoteAfterLikeDialogVisibility,
            setPromoteAfterDislikeDialogVisibility = setPromoteAfterDislikeDialogVisibility,
            incrementClickSendCount = incrementClickSendCount,
            resetIsStartChatByPersistentNoti = resetIsStartChatByPersistentNoti,
            setDailyRewardDialogVisibility = setDailyRewardDialogVisibility,
            incrementAssGenResCount = incrementAssGenResCount,
            incrementArtGenResCount = incrementArtGenResCount,
            activatePremiumState = activatePremiumState,
            onClickPurchaseNewMemberOffer = onClickPurchaseNewMemberOffer,
            turnOffNewMemberOffer = turnOffNewMemberOffer,
            onFirstNewMemberOfferCountdown = onFirstNewMemberOfferCountdown,
            setNavBarLockState = setNavBarLockState,
            modifier = Modifier.padding(innerPadding).consumeWindowInsets(innerPadding)
        )
    }
}
