/*
 * Produces the navigation destination content for the themes preview screen. During composition it
 * resolves a Hilt view model and a Koin paywall view model from the same store owner, collects the
 * UI state and registers an activity-result launcher. It then renders ThemesPreviewScreen, wiring
 * ThemeSelectedHandler for selection and NavigateBackAction for back.
 */
package app.theme2

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.paywall.di.PaywallViewModel
import app.presentation.settings.SharedState
import com.open.chat.gbt.ai.presentation.themes_preview_screen.ThemeSelectedHandler
import com.open.chat.gbt.ai.presentation.themes_preview_screen.ThemesPreviewScreenViewModel
import org.koin.androidx.compose.koinViewModel

fun ThemesPreviewRouteContent(
    navController: NavHostController,
    actionHandler: SharedState
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit {
    return { _ ->

        val context = LocalContext.current
        // Fails fast with an error if no store owner is present in composition, because both view
        // models are resolved from it.
        val owner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }

        val viewModel: ThemesPreviewScreenViewModel =
            hiltViewModel(
                viewModelStoreOwner = owner
            )

        // The State object itself, rather than its current value, goes to the handlers, so they
        // read the latest UI state when they fire.
        val state = viewModel.uiState.collectAsState()
        val paywallViewModel: PaywallViewModel =
            koinViewModel(viewModelStoreOwner = owner)

        // ThemeResultHandler runs when the launched activity returns and decides whether to
        // continue to chat.
        val launcher = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult(),
            onResult = ThemeResultHandler(navController, state, viewModel)
        )
        ThemesPreviewScreen(
            state = state.value,
            onSetTheme = ThemeSelectedHandler(
                viewModel,
                actionHandler,
                navController,
                launcher,
                context,
                state
            ),
            onClickBack = NavigateBackAction(navController)
        )
    }
}
