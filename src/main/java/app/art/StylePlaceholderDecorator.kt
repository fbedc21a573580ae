/*
 * Decoration box for the prompt field that draws hint text before the field's own content while
 * the prompt is empty. It reads only the state captured at construction.
 */
package app.art

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.theme3.AppTypography
import com.open.smart.ai.chatbot.R

internal class StylePlaceholderDecorator(
    private val screenState: ArtGeneratorScreenState,
) {
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        if (screenState.promptTextFieldVal.text.isEmpty()) {
            Text(
                text = stringResource(R.string.tell_me),
                style = AppTypography.buttonMedium,
            )
        }
        // The field is always emitted, so the editable text stays present whether or not the hint
        // shows.
        innerTextField()
    }
}
