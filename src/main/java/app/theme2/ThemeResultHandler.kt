/*
 * Handles the result of an activity started from the themes preview. Only RESULT_OK navigates to
 * chat, passing whether the screen was opened from home and a back handler built from the view
 * model. Any other result code leaves the screen where it is.
 */
package app.theme2

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.open.chat.gbt.ai.presentation.themes_preview_screen.ConfirmThemeDismissHandler
import com.open.chat.gbt.ai.presentation.themes_preview_screen.ThemesPreviewScreenViewModel

class ThemeResultHandler(
    private val navController: NavHostController,
    private val state: State<ThemesPreviewState>,
    private val viewModel: ThemesPreviewScreenViewModel
) : (ActivityResult) -> Unit {
    override fun invoke(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            navController.navigateToChat(
                state.value.isShownFromHome,
                onBackNavigationCallback = ConfirmThemeDismissHandler(viewModel)
            )
        }
    }
}
