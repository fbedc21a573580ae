/*
 * Wraps each text field change, with its text and selection, in ShareTextFieldChange and sends it
 * to the view model.
 */
package art.input

import androidx.compose.ui.text.input.TextFieldValue
import com.open.chat.gbt.ai.presentation.art_gen_input_screen.ArtGeneratorScreenViewModel

internal class ShareTextFieldLambda(
    private val viewModel: ArtGeneratorScreenViewModel,
) : (TextFieldValue) -> Unit {
    override fun invoke(it: TextFieldValue) {
        viewModel.onEvent(ArtGeneratorEvent.ShareTextFieldChange(it))
    }
}
