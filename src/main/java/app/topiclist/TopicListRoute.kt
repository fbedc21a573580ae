package app.topiclist

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import app.presentation.settings.SharedState
import com.open.chat.gbt.ai.presentation.topic_list_screen.TopicListScreenViewModel

/**
 * Destination "topics": the topic list with its view model; a topic opens its chat, back goes up.
 */
@Composable
fun TopicListRoute(
    sharedState: SharedState,
    setDailyRewardDialogVisibility: (Boolean) -> Unit,
    navController: NavHostController,
) {
    val context = LocalContext.current
    val viewModel: TopicListScreenViewModel = hiltViewModel()
    val state by viewModel.state.collectAsStateWithLifecycle()

    TopicListScreen(
        state = state,
        sharedState = sharedState,
        isPremium = sharedState.isPremium,
        onClickStartTopicChat = TopicClickHandler(sharedState, context, navController),
        showDailyRewardDialog = ShowRewardAction(setDailyRewardDialogVisibility),
        onClickBack = NavigateUpAction(navController),
    )
}
