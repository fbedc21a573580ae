package app.language.selection

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.ai.Language
import app.presentation.settings.SharedState
import com.open.chat.gbt.ai.presentation.language_selection_screen.ItemSelectedHandler
import com.open.chat.gbt.ai.presentation.language_selection_screen.LanguageSelectionScreenViewModel
import com.open.chat.gbt.ai.presentation.language_selection_screen.RetryHandler

/**
 * Destination "languages": the language list in settings mode (with back), on its view model.
 */
@Composable
fun LanguageSelectionScreen(navController: NavController) {
    val viewModel: LanguageSelectionScreenViewModel = hiltViewModel()
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    LanguageSelectionScreen(
        showSetting = true,
        state = state,
        onClickSetSelection = ItemSelectedHandler(viewModel),
        onClickSubmit = RetryHandler(viewModel),
        onClickBack = NavigateUpAction(navController),
    )
}

/**
 * The first run's language list in first-open mode (no back; Submit goes on), while the stored
 * first-time flag is on and the language features are on, as for the settings row. It waits for the
 * app's language to be stored (the device's, at the first start), since the list marks the stored one.
 * Submit saves the marked language and turns the flag off through [onChosen].
 */
@Composable
fun FirstRunLanguageScreen(sharedState: SharedState, onChosen: () -> Unit) {
    if (sharedState.toShowLanguageSelectionScreenFirstTime != true || sharedState.toShowLanguageFeatures != true ||
        sharedState.currentLang == null || sharedState.currentLang == Language.UNDETERMINED) return
    val viewModel: LanguageSelectionScreenViewModel = hiltViewModel()
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    LanguageSelectionScreen(
        showSetting = false,
        state = state,
        onClickSetSelection = ItemSelectedHandler(viewModel),
        onClickSubmit = {
            RetryHandler(viewModel)()
            onChosen()
        },
        onClickBack = NoOpUnitAction,
    )
}
