/*
 * Launches regenerateRandomQuestion in viewModelScope, so invoke returns at once and the job is
 * cancelled when the view model is cleared.
 */
package app.mainscreen

import androidx.lifecycle.viewModelScope
import com.open.chat.gbt.ai.presentation.main_screen.MainScreenViewModel
import kotlinx.coroutines.launch

internal class LaunchModelTaskAction(
    val viewModel: MainScreenViewModel

) : Function0<Unit> {
    override operator fun invoke() {
        viewModel.viewModelScope.launch { viewModel.regenerateRandomQuestion() }
    }
}
