package app.art

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.paywall.di.PaywallViewModel
import app.presentation.settings.SharedState
import com.open.chat.gbt.ai.presentation.art_gen_input_screen.ArtGeneratorScreenViewModel
import com.open.chat.gbt.ai.presentation.art_gen_input_screen.ClearErrorHandler
import com.open.chat.gbt.ai.presentation.art_gen_input_screen.GenerateClickHandler
import com.open.chat.gbt.ai.presentation.art_gen_input_screen.PromptTextFieldChangeHandler
import com.open.chat.gbt.ai.presentation.art_gen_input_screen.SizeSelectHandler
import com.open.chat.gbt.ai.presentation.art_gen_input_screen.StyleSelectHandler
import com.open.chat.gbt.ai.presentation.art_gen_input_screen.StyleSheetVisibilityHandler
import org.koin.androidx.compose.koinViewModel

// Content of the art generator destination in the navigation graph
internal fun ArtGeneratorRoute(
    state: SharedState,
    onVisibility: (Boolean) -> Unit,
    navController: NavHostController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { _ ->
    val context = LocalContext.current

    val artGeneratorScreenViewModel: ArtGeneratorScreenViewModel = hiltViewModel()

    val artGeneratorScreenState = artGeneratorScreenViewModel.state.collectAsStateWithLifecycle().value

    val paywallViewModel: PaywallViewModel = koinViewModel()
    val subscriptionCredits = paywallViewModel.subscriptionLiveData.observeAsState(0)

    ArtGenInputScreen(
        state = artGeneratorScreenState,
        sharedState = state,
        isSignedIn = state.isPremium,
        titleRes = subscriptionCredits.value,
        showDailyRewardDialog = remember(onVisibility) { ShowAction(onVisibility) },
        onClickNavigateToSettings = FullMainClickAction(
            context = context,
            navController = navController
        ),
        onPromptTextChange = PromptTextFieldChangeHandler(artGeneratorScreenViewModel),
        setSelectedStyle = StyleSelectHandler(artGeneratorScreenViewModel),
        setSelectedSize = SizeSelectHandler(artGeneratorScreenViewModel),
        onClickGenerate = GenerateClickHandler(
            user = state,
            viewModel = artGeneratorScreenViewModel,
            context = context,
            remainingCredits = subscriptionCredits
        ),
        navigateToResultScreen = ArtResultAction(navController),
        turnOffResultScreen = ClearErrorHandler(artGeneratorScreenViewModel),
        setStyleBottomSheetVisibility = StyleSheetVisibilityHandler(artGeneratorScreenViewModel)
    )
}
