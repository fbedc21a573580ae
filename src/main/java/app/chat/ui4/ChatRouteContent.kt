/*
 * Renders the settings screen for one navigation destination, merging the shared state with the
 * subscription status from a Koin-supplied PaywallViewModel. The navigation actions wrap the
 * NavHostController. The session and toggle callbacks are wrapped and remembered, keyed on the
 * lambda, so recomposition reuses the wrapper until the caller hands in a different callback.
 */
package app.chat.ui4

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.paywall.di.PaywallViewModel
import app.presentation.settings.SharedState
import org.koin.androidx.compose.koinViewModel

/**
 * Builds SettingsScreen for a navigation route from the shared state and the caller's callbacks.
 */
class ChatRouteContent(
    private val uiState: SharedState,
    private val onSessionSelected: (String) -> Unit,
    private val onEnabledChanged: (Boolean) -> Unit,
    private val onBackClick: () -> Unit,
    private val onNewChat: () -> Unit,
    private val onClearHistory: () -> Unit,
    private val navController: NavHostController
) {
    /**
     * The operator invoke lets a route call the instance directly with the destination's animation
     * scope and back stack entry.
     */
    @Composable
    operator fun invoke(
        this_composable: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        val viewModel = koinViewModel<PaywallViewModel>()
        // The status is 0 until the LiveData delivers a value, so the first composition renders
        // with 0.
        val subscriptionStatus by viewModel.subscriptionLiveData.observeAsState(0)
        // Arguments are positional, so their order must match SettingsScreen's parameter list.
        SettingsScreen(
            uiState.isPremium,
            subscriptionStatus,
            uiState,
            NavigateAction(navController),
            remember(onSessionSelected) { SessionSelectAction(onSessionSelected) },
            AlternateNavigateAction(navController),
            remember(onEnabledChanged) { ToggleCallbackAction(onEnabledChanged) },
            ClearHistoryAction(navController),
            onBackClick,
            onNewChat,
            onClearHistory
        )
    }
}
