/*
 * Builds the main screen from two view models and the shared SharedState, then hands everything to
 * MainScreenView. Data comes in from MainScreenViewModel's uiState, the credits flow and uiState.
 * Side effects run when chosen uiState fields change. User input leaves either through action
 * objects built here around the context and navController, or through the callbacks passed in
 * unchanged.
 */
package app.mainscreen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

import app.ai.ChatEngine
import app.credits.CreditsViewModel
import app.presentation.settings.SharedState

import com.open.chat.gbt.ai.presentation.main_screen.MainScreenViewModel

import org.koin.androidx.compose.koinViewModel

@Composable
fun MainScreenContent(
    navBackStackEntry: NavBackStackEntry,
    uiState: SharedState,
    onRefresh: () -> Unit,
    onTopicSelected: (String) -> Unit,
    onReloadToggle: (Boolean) -> Unit,
    onCreditsClick: () -> Unit,
    onPremiumClick: () -> Unit,
    onAccountClick: () -> Unit,
    navController: NavController,
    onStartChat: () -> Unit,
    onHistoryViewAll: () -> Unit,
    onDismiss: () -> Unit,
    onRegenerate: () -> Unit,
    onSessionSelected: (ChatEngine) -> Unit
) {
    // Looks up the main destination's entry again only when navBackStackEntry changes;
    // getBackStackEntry throws if main is not on the back stack.
    val backStackEntry: NavBackStackEntry = remember(navBackStackEntry) {
        navController.getBackStackEntry("main")
    }

    val context = LocalContext.current
    // Scoping to the main entry keeps one MainScreenViewModel alive for as long as that entry
    // lives.
    val viewModel = hiltViewModel<MainScreenViewModel>(backStackEntry)

    val mainUiState = viewModel.uiState.collectAsStateWithLifecycle()

    val creditsViewModel = koinViewModel<CreditsViewModel>()
    // Shows 0 credits until the credits flow first emits.
    val credits by creditsViewModel.credits().collectAsState(initial = 0)

    // Each effect restarts when its key changes, building a fresh effect object and invoking it in
    // the effect's coroutine.
    LaunchedEffect(uiState.remoteQuestion) { ShowNotificationEffect(uiState, navController, onStartChat)() }
    LaunchedEffect(uiState.remoteTopic) { ShowSecondaryNotificationEffect(uiState, navController, onHistoryViewAll)() }
    LaunchedEffect(uiState.remoteHighlightedIap) { ShowFragmentEffect(uiState, context, onDismiss)() }
    LaunchedEffect(
        uiState.isStartChatByPersistentNoti
    ) { StartChatEffect(uiState, context, navController, onRegenerate)() }

    // A null isPremium counts as not premium. The two remembered actions keep their identity
    // across recompositions while their callback is unchanged, and the others are rebuilt on each
    // recomposition.
    MainScreenView(
        mainUiState.value,
        uiState,
        uiState.isPremium ?: false,
        credits,
        ChatLevelChangeHandler(context) { onSessionSelected(ChatEngine(it)) },
        TopicClickHandler(uiState, context, navController),
        LetsTalkClickAction(context, navController, mainUiState),
        OpenMoreAction(context, navController),
        LaunchModelTaskAction(viewModel),
        onRefresh,
        remember(onTopicSelected) { SelectMainTopicAction(onTopicSelected) },
        StartChatClickAction(context, navController),
        HistoryViewAllClickAction(context, navController),
        HistoryItemClickAction(context, navController),
        ChatItemClickAction(context, navController),
        remember(onReloadToggle) { BooleanCallbackAction(onReloadToggle) },
        OpenMoreWithVariantAction(context, navController),
        onCreditsClick,
        onPremiumClick,
        onAccountClick
    )
}
