package app.language.selection

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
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
