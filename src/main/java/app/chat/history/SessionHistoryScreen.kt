/*
 * Hosts ChatHistoryScreen for the session history destination, feeding it the view model's
 * collected state and the premium flag as adsDisabled. Every menu, selection and dialog callback
 * is a handler object built around the same view model, so each action runs through that view
 * model and the screen keeps no state of its own. Opening a saved session passes its id as a
 * string to navigateToChatBySession, and the new-chat callback passes "".
 */
package app.chat.history

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.navigation.navigateToChatBySession
import app.presentation.settings.SharedState
import com.open.chat.gbt.ai.presentation.session_history_screen.ClearSelectionHandler
import com.open.chat.gbt.ai.presentation.session_history_screen.ClearSelectionModeHandler
import com.open.chat.gbt.ai.presentation.session_history_screen.DeleteSelectedHandler
import com.open.chat.gbt.ai.presentation.session_history_screen.DeselectAllHandler
import com.open.chat.gbt.ai.presentation.session_history_screen.HideDeleteDialogHandler
import com.open.chat.gbt.ai.presentation.session_history_screen.ItemSelectionHandler
import com.open.chat.gbt.ai.presentation.session_history_screen.ReloadSessionsHandler
import com.open.chat.gbt.ai.presentation.session_history_screen.SelectAllHandler
import com.open.chat.gbt.ai.presentation.session_history_screen.SelectAllHandler2
import com.open.chat.gbt.ai.presentation.session_history_screen.SelectionModeChangeHandler
import com.open.chat.gbt.ai.presentation.session_history_screen.SessionHistoryScreenViewModel
import com.open.chat.gbt.ai.presentation.session_history_screen.ShowDeleteDialogHandler
import com.open.chat.gbt.ai.presentation.session_history_screen.ToggleSelectionModeHandler

/**
 * Destination "session_history": the saved chats on their view model. A session opens its chat;
 * the menu, selection and delete dialogs go to the view model's actions.
 */
@Composable
fun SessionHistoryScreen(
    navController: NavHostController,
    sharedState: SharedState,
) {
    // hiltViewModel() returns the same instance across recompositions, so the handlers built below
    // all act on one view model.
    val viewModel: SessionHistoryScreenViewModel = hiltViewModel()
    // Each new uiState recomposes the screen. ToggleSelectionModeHandler receives the State holder
    // itself rather than a snapshot, so it can read whatever value is current when it is called.
    val state = viewModel.uiState.collectAsState()

    // adsDisabled is true for premium users.
    ChatHistoryScreen(
        state = state.value,
        adsDisabled = sharedState.isPremium,
        navigateToItem = { session -> navController.navigateToChatBySession(session.sessionId.toString()) },
        navigateToFirstChatBySession = { navController.navigateToChatBySession("") },
        changeContextMenuVisibility = SelectionModeChangeHandler(viewModel),
        changeSessionSelectionVisibility = ToggleSelectionModeHandler(viewModel, state),
        onDismissContextMenu = ClearSelectionModeHandler(viewModel),
        onClickShowDeleteConfirmDialog = SelectAllHandler2(viewModel),
        onDismissDeleteConfirmDialog = DeselectAllHandler(viewModel),
        onClickShowDeleteAllConfirmDialog = ShowDeleteDialogHandler(viewModel),
        onDismissDeleteAllConfirmDialog = HideDeleteDialogHandler(viewModel),
        onClickSetItemSelection = ItemSelectionHandler(viewModel),
        onClickSelectAll = SelectAllHandler(viewModel),
        onClickUnselectAll = ClearSelectionHandler(viewModel),
        onClickConfirmDeletion = DeleteSelectedHandler(viewModel),
        onClickConfirmDeleteAll = ReloadSessionsHandler(viewModel),
        onClickBack = NavigateBackAction(navController),
    )
}
