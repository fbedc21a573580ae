/*
 * Decoration box for the prompt field. It draws the tell_me placeholder while the prompt text is
 * empty and then draws the inner text field.
 */
package art.input

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.art.ArtGeneratorScreenState
import com.open.smart.ai.chatbot.R
import app.theme3.AppTypography

private class TextFieldDecorator(
    private val uiState: ArtGeneratorScreenState,
) : @Composable (@Composable () -> Unit) -> Unit {
    @Composable
    override fun invoke(innerTextField: @Composable () -> Unit) {
        // Placeholder while the prompt is empty
        if (uiState.shareTextFieldVal.text.isEmpty()) {
            Text(stringResource(R.string.tell_me), style = AppTypography.buttonMedium)
        }
        // innerTextField runs on every pass, empty or not; without this call the editable field is
        // not drawn.
        innerTextField()
    }
}
