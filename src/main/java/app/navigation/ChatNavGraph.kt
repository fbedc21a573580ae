/*
 * Declares the navigation graph inside a NavHost that opens on "main". Each route string maps to a
 * screen, which is handed the shared state, the nav controller and the callbacks it needs.
 * Bottom-bar taps and screens navigate by these route strings, so a renamed route must also change
 * wherever it is navigated to. Parameterised routes take their arguments from destination objects'
 * navArguments lists. Several screens are objects that are built first and then invoked with the
 * composable's scope and back-stack entry.
 */
package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import app.chat.ChatScreenComposable
import app.chat.history.SessionHistoryScreen
import app.chat.screen.ChatBySessionContent
import app.chat.ui4.ChatRouteContent
import app.ai.ChatEngine
import app.art.ArtGeneratorRoute
import art.input.ArtInputScreenContent
import app.language.selection.LanguageSelectionScreen
import app.mainscreen.MainScreenContent
import app.presentation.settings.SharedState
import app.theme2.ThemesPreviewRouteContent
import app.topiclist.TopicListRoute
import app.upgrade.list.AssistantCategoryListScreenLambda
import assistant.AssistantScreenRoute
import com.open.chat.gbt.ai.domain.model.AdsPreferences
import com.open.chat.gbt.ai.presentation.voice_assistant_screen.VoiceAssistantScreen

/**
 * The callbacks are only forwarded, and each screen receives a subset of them; match a callback to
 * its screen by the argument it is passed as, not by its name.
 */
@Composable
fun addChatNavGraph(
    navController: NavHostController,
    sharedState: SharedState,
    onClickSetChatEngine: (chatEngine: ChatEngine) -> Unit,
    onChangeAdsPrefs: (adsPreferences: AdsPreferences) -> Unit,
    saveNewCurrentScreen: (newCurrentScreen: String) -> Unit,
    incrementAnsweredQuestionsCount: () -> Unit,
    saveNewCurrentTopic: (newCurrentTopic: String) -> Unit,
    disableMainTrackingAfterSplashShow: () -> Unit,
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
    activatePremiumState: () -> Unit,
    onClickPurchaseNewMemberOffer: () -> Unit,
    turnOffNewMemberOffer: () -> Unit,
    onFirstNewMemberOfferCountdown: () -> Unit,
    setNavBarLockState: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // NavigateSingleTopLambda pops back to this "main" start destination through
    // findStartDestination, so every bottom-tab navigation leaves it at the bottom of the stack.
    NavHost(
        navController = navController,
        startDestination = "main",
        modifier = modifier,
    ) {
        composable(
            route = "main"
        ) {
// Home tab: it receives the raw back-stack entry and gets onClickSetChatEngine unchanged, since
// that callback already takes a ChatEngine.
MainScreenContent(
                navBackStackEntry = it,
                uiState = sharedState,
                onRefresh = disableMainTrackingAfterSplashShow,
                onTopicSelected = saveNewCurrentScreen,
                onReloadToggle = setDailyRewardDialogVisibility,
                onCreditsClick = onClickPurchaseNewMemberOffer,
                onPremiumClick = turnOffNewMemberOffer,
                onAccountClick = onFirstNewMemberOfferCountdown,
                navController = navController,
                onStartChat = resetRemoteQuestion,
                onHistoryViewAll = resetRemoteTopic,
                onDismiss = resetRemoteHighlightedIap,
                onRegenerate = resetIsStartChatByPersistentNoti,
                onSessionSelected = onClickSetChatEngine,
            )
        }

        // Topic is a required path segment, while the four query arguments may be left out;
        // Navigation allows that only if their entries in QuestionDestination.navArguments are
        // nullable or have defaults.
        composable(
            route = "chat/{topic}?questionId={questionId}&demoTopic={demoTopic}&remoteQuestion={remoteQuestion}&remoteTopic={remoteTopic}",
            arguments = QuestionDestination.navArguments
        ) {
            // Built with its dependencies, then invoked with the AnimatedContentScope receiver
            // (this) and the NavBackStackEntry (it); the engine lambda wraps the raw value the
            // screen reports in a ChatEngine before forwarding it.
            ChatScreenComposable(
                sharedState,
                incrementLikedAnswers,
                incrementDislikedAnswers,
                { engine -> onClickSetChatEngine(ChatEngine(engine)) },
                saveNewCurrentScreen,
                saveNewCurrentTopic,
                navController,
                incrementAnsweredQuestionsCount,
                onChangeAdsPrefs,
                resetNotiId,
                incrementClickSendCount,
            )(this, it)
        }

        // Reopens a chat by sessionId, an optional query argument defined in
        // SessionDestination.navArguments.
        composable(
            route = "chat_by_session?sessionId={sessionId}",
            arguments = SessionDestination.navArguments
        ) {
            // Gets the same callbacks as the topic chat except resetNotiId, and takes the entry as
            // its first argument instead of through invoke.
            ChatBySessionContent(
                it,
                sharedState,
                incrementLikedAnswers,
                incrementDislikedAnswers,
                { engine -> onClickSetChatEngine(ChatEngine(engine)) },
                saveNewCurrentScreen,
                saveNewCurrentTopic,
                navController,
                incrementAnsweredQuestionsCount,
                onChangeAdsPrefs,
                incrementClickSendCount,
            )
        }

        composable(
            route = "session_history",
        ) {
            SessionHistoryScreen(
                navController,
                sharedState,
            )
        }

        composable(
            route = "topics",
        ) {
            TopicListRoute(
                sharedState,
                setDailyRewardDialogVisibility,
                navController,
            )
        }

        // The "settings" route renders ChatRouteContent, which is invoked with scope and entry
        // like the chat screen.
        composable(
            route = "settings",
        ) {
            ChatRouteContent(
                uiState = sharedState,
                onSessionSelected = saveNewCurrentScreen,
                onEnabledChanged = setDailyRewardDialogVisibility,
                onBackClick = onClickPurchaseNewMemberOffer,
                onNewChat = turnOffNewMemberOffer,
                onClearHistory = onFirstNewMemberOfferCountdown,
                navController = navController,
            )(this, it)
        }

        // sourceDest is a required path argument and selectedTheme an optional query argument;
        // sharedState is passed as the screen's actionHandler.
        composable(
            route = "themes_preview/{sourceDest}?selectedTheme={selectedTheme}",
            arguments = SettingsDestination.navArguments
        ) {
            ThemesPreviewRouteContent(
                navController = navController,
                actionHandler = sharedState,
            )(this, it)
        }

        composable(
            route = "languages",
        ) {
            LanguageSelectionScreen(navController)
        }

        // optionId is a required path segment, so navigating here needs a concrete id, as in
        // ass_input/3.
        composable(
            route = "ass_input/{optionId}",
            arguments = OptionIdNavArgs.navArguments,
        ) {
            AssistantScreenRoute(
                navController = navController,
                state = sharedState,
                onBack = incrementAssGenResCount,
                onSettingsToggle = setDailyRewardDialogVisibility,
                onAdsPreferences = onChangeAdsPrefs,
            )
        }

        // Assistant tab target: this route must equal the "ass_cat_list" string that
        // BottomNavClickLambda checks when it logs the tap and clears the new flag.
        composable(
            route = "ass_cat_list",
        ) {
            AssistantCategoryListScreenLambda(
                sharedState = sharedState,
                onSettingsChanged = setDailyRewardDialogVisibility,
                navController = navController,
            )(this, it)
        }

        // "art_input" shows ArtGeneratorRoute, while "art_result" below shows
        // ArtInputScreenContent, so navigate here by route string, not by screen name.
        composable(
            route = "art_input",
        ) {
            ArtGeneratorRoute(
                state = sharedState,
                onVisibility = setDailyRewardDialogVisibility,
                navController = navController,
            )(this, it)
        }

        composable(
            route = "art_result",
        ) {
            // Inside with, invoke(it) calls ArtInputScreenContent's own invoke with only the
            // back-stack entry and no AnimatedContentScope.
            with(ArtInputScreenContent(
                navController,
                sharedState,
                incrementArtGenResCount,
                setDailyRewardDialogVisibility,
                onChangeAdsPrefs,
            )) { invoke(it) }
        }

        // Voice tab target, matched by "voice_ass" in BottomNavClickLambda, and the only
        // destination handed setNavBarLockState.
        composable(
            route = "voice_ass",
        ) {
            VoiceAssistantScreen(
                setNavBarLockState = setNavBarLockState,
                incrementLikedAnswers = incrementLikedAnswers,
                incrementDislikedAnswers = incrementDislikedAnswers,
                sharedState = sharedState,
                setDailyRewardDialogVisibility = setDailyRewardDialogVisibility,
                navController = navController,
            )
        }
    }
}
