/*
 * Shows placeholder text over a text field while its input is empty, then draws the field.
 */
package assistant

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.open.smart.ai.chatbot.R
import app.theme3.AppTypography

@Composable
internal fun PlaceholderTextFieldContent(
    state: AssistantScreenState,
    innerTextField: @Composable () -> Unit
) {
    if (state.textFieldVal.text.isEmpty()) {
        Text(
            text = stringResource(R.string.chat_input_placeholder_text),
            style = AppTypography.buttonMedium
        )
    }
    // Called on both paths; skipping it would hide the actual input.
    innerTextField()
}
