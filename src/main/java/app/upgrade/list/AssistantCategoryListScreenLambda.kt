package app.upgrade.list

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.open.chat.gbt.ai.presentation.assistant_category_list_screen.AssistantCategoryListScreenViewModel
import com.open.chat.gbt.ai.presentation.assistant_category_list_screen.AssistantCategoryListScreenEffect
import org.koin.androidx.compose.koinViewModel
import app.paywall.di.PaywallViewModel
import app.presentation.settings.SharedState

class AssistantCategoryListScreenLambda(
    private val sharedState: SharedState,
    private val onSettingsChanged: (Boolean) -> Unit,
    private val navController: NavController
) {

    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
    ) {
        val lifecycleOwner = LocalLifecycleOwner.current
        val context = LocalContext.current
        val viewModel = hiltViewModel<AssistantCategoryListScreenViewModel>()
        val state = viewModel.uiState.collectAsStateWithLifecycle()
        val rewardsViewModel = koinViewModel<PaywallViewModel>()
        // Shows 0 until the remaining credits first emit.
        val rewardCount = rewardsViewModel.subscriptionLiveData.observeAsState(0)
        // Keyed on Unit, so this starts once per entry into composition. The effect's
        // repeatOnLifecycle restarts collection of the category list each time the owner reaches
        // STARTED and cancels it below that.
        LaunchedEffect(Unit) {
            AssistantCategoryListScreenEffect(lifecycleOwner, viewModel).run()
        }
        // remember(onSettingsChanged) keeps the same dialog lambda across recompositions until
        // onSettingsChanged itself changes. An option tap opens "ass_input/<id>" behind the
        // "full_more" interstitial; the account icon opens "settings".
        AssistantCategoryListScreen(
            state = state.value,
            sharedState = sharedState,
            isPremium = sharedState.isPremium,
            rewardCount = rewardCount.value,
            onClickOption = OpenMoreClickHandler(context, navController),
            showDailyRewardDialog = remember(onSettingsChanged) {
                { onSettingsChanged(true) }
            },
            onClickNavigateToSettings = {
                navController.navigate("settings")
            },
            setSelectedCatId = {
                viewModel.updateSelectedCatId(it)
            }
        )
    }
}
