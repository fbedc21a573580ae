/*
 * Wires the assistant screen to its two view models and to app-wide shared state. The assistant
 * view model's UI state flows into AssistantScreen and into two launched effects. One effect
 * checks, whenever loading changes, whether a question should be consumed from the paywall view
 * model. The other may show the rating dialog based on the result count and showDialog. User
 * events go back through handler objects that each wrap a view model, the navigation controller or
 * a callback.
 */
package assistant

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavController
import com.open.chat.gbt.ai.domain.model.AdsPreferences
import com.open.chat.gbt.ai.presentation.assistant_screen.AssistantScreenViewModel
import com.open.chat.gbt.ai.presentation.assistant_screen.ClearTextHandler
import com.open.chat.gbt.ai.presentation.assistant_screen.ContentLengthHandler
import com.open.chat.gbt.ai.presentation.assistant_screen.PurchaseCheckHandler
import com.open.chat.gbt.ai.presentation.assistant_screen.RegenerateHandler
import com.open.chat.gbt.ai.presentation.assistant_screen.ResetInputHandler
import com.open.chat.gbt.ai.presentation.assistant_screen.TextFieldChangeHandler
import com.open.chat.gbt.ai.presentation.assistant_screen.ToneChangeHandler
import org.koin.androidx.compose.koinViewModel
import app.paywall.di.PaywallViewModel
import app.presentation.settings.SharedState

@Composable
fun AssistantScreenRoute(
    state: SharedState,
    onSettingsToggle: (Boolean) -> Unit,
    onBack: () -> Unit,
    onAdsPreferences: (AdsPreferences) -> Unit,
    navController: NavController
) {
    val context = LocalContext.current
    // Throws IllegalStateException with this message when no owner is provided; both view models
    // below are scoped to this same owner.
    val owner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    val viewModel: AssistantScreenViewModel = hiltViewModel(viewModelStoreOwner = owner)
    val sessionState = viewModel.uiState.collectAsStateWithLifecycle()
    val paywallViewModel: PaywallViewModel = koinViewModel(viewModelStoreOwner = owner)
    // Reads as 0 until the subscription LiveData emits its first value.
    val creditCount = paywallViewModel.subscriptionLiveData.observeAsState(0)
    // Starts true, which keeps AdsDialogEffect from showing the rating dialog until
    // ResetAfterDismiss sets it to false.
    val showDialog = remember { mutableStateOf(true) }

    // Relaunched, cancelling any run still in progress, each time isLoading flips.
    LaunchedEffect(sessionState.value.isLoading) {
        AssistantScreenEffect(
            state = state,
            viewModel = paywallViewModel,
            sessionState = sessionState,
            onDismiss = onBack,
            showDialog = showDialog
        )
    }

    LaunchedEffect(state.vipTrackingPrefs.assGenResCount, showDialog.value) {
        AdsDialogEffect(
            viewModelState = state,
            context = context,
            onAdsPreferences = onAdsPreferences,
            showDialog = showDialog
        )
    }

    // Only the daily reward action is remembered; every other handler is rebuilt on each
    // recomposition.
    AssistantScreen(
        state = sessionState.value,
        isPremium = state.isPremium,
        credits = creditCount.value,
        onTextChange = TextFieldChangeHandler(viewModel),
        setTone = ToneChangeHandler(viewModel),
        setContentLength = ContentLengthHandler(viewModel),
        onClickGenerate = PurchaseCheckHandler(state, viewModel, context, creditCount),
        onClickBack = ControllerResetAction(navController),
        clearTextInput = ResetInputHandler(viewModel),
        clearGeneratedText = ClearTextHandler(viewModel),
        turnOffResultScreen = RegenerateHandler(viewModel),
        showDailyRewardDialog = remember(onSettingsToggle) { ShowTrueAction(onSettingsToggle) }
    )
}
