/*
 * Lays out the home screen from MainScreenState and SharedState and hands every tap to one of its
 * callbacks. Two effects drive it: one runs when the screen enters composition, and one draws the
 * first suggested question once topics load. Below the top bar, a scrolling column stacks the
 * sections 16dp apart, and premium users never see the offer card.
 */
package app.mainscreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.ai.ChatEngineType
import app.ai.Color
import app.ai.TopicInfo
import app.chat2.SessionInfo
import app.history.HistoryContent
import app.home.arrowIcon
import app.home.cardContent
import app.presentation.settings.SharedState
import app.promo.NewMemberOfferPromoteIapCard
import app.theme.ThemePicker
import app.theme3.AppTypography
import app.trending.TrendingTopicsSection

/**
 * The home screen: top bar with credits and account, the new-member offer, the "let's talk" card
 * with a random suggested question, a new chat, the AI level, themes, history and trending topics.
 * Stateless: everything comes from the state and the callbacks.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MainScreenView(
    state: MainScreenState,
    sharedState: SharedState,
    isPremium: Boolean,
    credits: Int,
    onChangeChatEngine: (ChatEngineType) -> Unit,
    onClickTopic: (TopicInfo) -> Unit,
    onClickLetsTalk: () -> Unit,
    onClickViewMoreTopics: () -> Unit,
    onRegenerateRandomQuestion: () -> Unit,
    onShowMainAfterSplash: () -> Unit,
    onSelectMainScreen: () -> Unit,
    onClickStartChat: () -> Unit,
    onClickViewAllHistory: () -> Unit,
    onClickSession: (SessionInfo) -> Unit,
    onClickTheme: (Color) -> Unit,
    showDailyRewardDialog: () -> Unit,
    onClickAccount: () -> Unit,
    onClickPurchaseNewMemberOffer: () -> Unit,
    turnOffNewMemberOffer: () -> Unit,
    onFirstNewMemberOfferCountdown: () -> Unit,
) {
    // Read here because TopAppBarContent takes the context as a parameter.
    val context = LocalContext.current

    // Entering home records "main" as the current screen and ends the after-splash tracking.
    LaunchedEffect(Unit) {
        // With the Unit key this runs once per entry into composition, not on recomposition; both
        // calls share one coroutine, so onSelectMainScreen runs first.
        onSelectMainScreen()
        onShowMainAfterSplash()
    }
    // The "let's talk" card draws its first question once the topics are there.
    LaunchedEffect(state.topicList.isEmpty()) {
        // The key flips only between empty and non-empty. For example, the first pass has no
        // topics, so nothing happens. When topics arrive, the key changes, the effect relaunches
        // and the question is still empty, so one is drawn. The empty-question check means a
        // reload of topics never replaces a question already shown.
        if (state.topicList.isNotEmpty() && state.randomSuggestedQuestion.question.isEmpty()) onRegenerateRandomQuestion()
    }

    // innerPadding is applied before verticalScroll, so scrolled content starts below the top bar
    // rather than under it.
    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = MainScreenComposables.topAppBarTitle,
                actions = {
                    TopAppBarContent(
                        credits = credits,
                        context = context,
                        uiState = sharedState,
                        isPremium = isPremium,
                        onCreditsClick = showDailyRewardDialog,
                        onAccountClick = onClickAccount,
                    )
                },
            )
        },
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Both checks are needed: an offer that is still available stays hidden for premium
            // users.
            if (!isPremium && sharedState.isNewMemberOfferAvailable) {
                // The card receives the stored first-install timestamp as savedTimeLeft; turning
                // the offer off and the first countdown tick are reported back through the
                // callbacks.
                NewMemberOfferPromoteIapCard(
                    savedTimeLeft = sharedState.firstInstallationTimestampForNewMemberOffer,
                    onClickPurchase = onClickPurchaseNewMemberOffer,
                    turnOffNewMemberOffer = turnOffNewMemberOffer,
                    onFirstCountDown = onFirstNewMemberOfferCountdown,
                )
            }

            // "Let's talk": asks the random suggested question; the arrow draws another one.
            Card(onClick = onClickLetsTalk, modifier = Modifier.fillMaxWidth()) {
                // The text takes weight 1f, so it fills the width left over and keeps the arrow at
                // the row's end.
                Row(
                    modifier = Modifier.fillMaxWidth().padding(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // This stays blank until the effect above draws the first question.
                    Text(
                        text = state.randomSuggestedQuestion.question,
                        modifier = Modifier.weight(1f),
                        style = AppTypography.questionText,
                    )
                    // The state's flag enables the arrow; while it is false, taps on the arrow are
                    // ignored.
                    IconButton(
                        onClick = onRegenerateRandomQuestion,
                        enabled = state.isReloadRandomQuestionActivated,
                        content = arrowIcon,
                    )
                }
                // A fixed 40dp strip under the question row, filled by cardContent.
                Column(modifier = Modifier.fillMaxWidth().height(40.dp), content = cardContent)
            }

            Button(onClick = onClickStartChat, modifier = Modifier.fillMaxWidth()) {
                // The label reuses the top bar's title composable, so the button shows the same
                // content.
                MainScreenComposables.topAppBarTitle()
            }

            // The AI level of new answers.
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // One chip per engine, in declaration order. A null chatEngine leaves no chip
                // selected, and a tap only reports the engine; the selection moves when
                // sharedState changes.
                ChatEngineType.entries.forEach { engine ->
                    FilterChip(
                        selected = sharedState.chatEngine?.engine == engine,
                        onClick = { onChangeChatEngine(engine) },
                        label = { Text(engine.modelName) },
                    )
                }
            }

            ThemePicker(currentTheme = sharedState.currentTheme, onClickTheme = onClickTheme)

            // Receives state.sessionInfoList as it stands; this screen does no filtering.
            HistoryContent(
                sessionInfoListForMainScreen = state.sessionInfoList,
                onClickSession = onClickSession,
                onClickViewAllHistory = onClickViewAllHistory,
            )

            TrendingTopicsSection(
                topicList = state.topicList,
                onClickStartTopicChat = onClickTopic,
                onClickViewAllTopics = onClickViewMoreTopics,
            )
        }
    }
}
