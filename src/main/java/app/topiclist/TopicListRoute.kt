package app.topiclist

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import app.paywall.di.PaywallViewModel
import app.presentation.settings.SharedState
import com.open.chat.gbt.ai.presentation.topic_list_screen.TopicListScreenViewModel
import org.koin.androidx.compose.koinViewModel

/**
 * Destination "topics": the topic list with its view model; a topic opens its chat, back goes up.
 * The list is drawn by TopicListContent, the readable form of the compiler-lowered TopicListScreen.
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
    // Credits read 0 until the remaining count first emits.
    val credits by koinViewModel<PaywallViewModel>().subscriptionLiveData.observeAsState(0)

    TopicListContent(
        state = state,
        sharedState = sharedState,
        isPremium = sharedState.isPremium,
        credits = credits,
        onClickStartTopicChat = TopicClickHandler(sharedState, context, navController),
        showDailyRewardDialog = ShowRewardAction(setDailyRewardDialogVisibility),
        onClickBack = NavigateUpAction(navController),
    )
}
