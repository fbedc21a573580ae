/*
 * Clears the art generator in two steps through the view model's state flow: first the prompt,
 * then, after a short pause, the result and the share text.
 */
package app.art

import androidx.compose.ui.text.input.TextFieldValue
import com.open.chat.gbt.ai.presentation.art_gen_input_screen.ArtGeneratorScreenViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal class ClearPromptAndResultAction(
    private val viewModel: ArtGeneratorScreenViewModel,
) {
    suspend operator fun invoke() {
        viewModel.mutableState.update { currentState ->
            currentState.copy(
                promptTextFieldVal = TextFieldValue(),
            )
        }
        // The 150 ms suspension makes collectors see the prompt emptied before the result is
        // cleared; if the coroutine is cancelled during the pause, the result stays.
        delay(150)
        viewModel.mutableState.update { currentState ->
            currentState.copy(
                currentBase64StringResult = "",
                shareTextFieldVal = TextFieldValue(),
            )
        }
    }
}
