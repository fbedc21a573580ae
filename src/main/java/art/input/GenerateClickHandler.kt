package art.input

import androidx.compose.runtime.State
import androidx.navigation.NavController
import app.art.ArtGeneratorScreenState
import com.open.chat.gbt.ai.presentation.art_gen_input_screen.ArtGeneratorScreenViewModel

class GenerateClickHandler(
    private val navController: NavController,
    private val viewModel: ArtGeneratorScreenViewModel,
    private val uiState: State<ArtGeneratorScreenState>,
) : () -> Unit {

    override fun invoke() {
        // Back press is ignored while a generation is loading; otherwise it navigates up and the input is
        // reset.
        if (!uiState.value.isLoading) {
            navController.navigateUp()
            viewModel.onEvent(ArtGeneratorEvent.ResetChange)
        }
    }
}
