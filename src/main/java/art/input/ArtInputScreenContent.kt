/*
 * Builds the content for the art generator result destination and connects its view models, ad
 * effects and click handlers to ArtGenResultScreen. The generator view model comes from Hilt and
 * is scoped to the "art_input" back stack entry. The paywall view model comes from Koin and is
 * scoped to the current owner. Two LaunchedEffects run the ad logic, and they share the isAdsShown
 * flag, which one can change and the other restarts on.
 */
package art.input

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.open.chat.gbt.ai.domain.model.AdsPreferences
import com.open.chat.gbt.ai.presentation.art_gen_input_screen.ArtGeneratorScreenViewModel
import org.koin.androidx.compose.koinViewModel
import app.paywall.di.PaywallViewModel
import app.presentation.settings.SharedState

class ArtInputScreenContent(
    private val navController: NavController,
    private val appState: SharedState,
    private val onBack: () -> Unit,
    private val onPremiumToggle: (Boolean) -> Unit,
    private val onAdsPreferences: (AdsPreferences) -> Unit
) {
    @OptIn(ExperimentalAnimationApi::class)
    @Composable
    operator fun AnimatedVisibilityScope.invoke(navBackStackEntry: NavBackStackEntry) {

        // remember keyed on navBackStackEntry repeats the lookup only when the entry changes, and
        // getBackStackEntry throws if "art_input" is not on the back stack.
        val parentEntry = remember(navBackStackEntry) {
            navController.getBackStackEntry("art_input")
        }

        val context = LocalContext.current

        // Scoping to the parent entry lets every destination under "art_input" share one generator
        // view model and its state.
        val viewModel: ArtGeneratorScreenViewModel = hiltViewModel(parentEntry)
        val state = viewModel.state.collectAsState()

        // checkNotNull throws IllegalStateException with this message when no owner is provided.
        val owner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }

        val vm = koinViewModel<PaywallViewModel>(
            viewModelStoreOwner = owner,
        )

        // The initial value 0 is used as freeGens until the LiveData first emits.
        val subscriptionStatus = vm.subscriptionLiveData.observeAsState(0)
        // Starts true, and remember keeps it across recompositions.
        var isAdsShown = remember { mutableStateOf(true) }

        // Restarts, cancelling any previous run, each time isLoading flips.
        LaunchedEffect(state.value.isLoading) {
            art.input.CheckAdsEffect(appState, vm, state, onBack, isAdsShown)()
        }

        // Restarts when either the result count or isAdsShown changes.
        LaunchedEffect(
            appState.vipTrackingPrefs.artGenResCount,
            isAdsShown.value
        ) {
            art.input.ShowAdsSuspend(appState, context, onAdsPreferences, isAdsShown)()
        }

        ArtGenResultScreen(
            state = state.value,
            isPremium = appState.isPremium,
            freeGens = subscriptionStatus.value,
            onPromptShare = ShareTextFieldLambda(viewModel),
            artMenuModel = RegenerateClick(context, appState, viewModel, state, subscriptionStatus),
            onNewImage = NewImageClick(context, viewModel, navController, state),
            onBackPress = GenerateClickHandler(navController, viewModel, state),
            onPremiumToggle = remember(onPremiumToggle) {
                // Keying on onPremiumToggle keeps one wrapper across recompositions, and invoking
                // it always passes true.
                TrueCallbackInvoker(onPremiumToggle)
            }
        )
    }
}
