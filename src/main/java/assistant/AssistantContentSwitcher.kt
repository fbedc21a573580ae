/*
 * Chooses between the result area and the input area of the assistant screen by the showResult
 * flag, wrapping the caller's callbacks in small action objects built around the shared context
 * and screen state. The result path gets regenerate and new-question actions. The input path gets
 * dismiss, tone, length and generate actions plus the raw item callback.
 */
package assistant

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.TextFieldValue
import app.chat2.ReplyTone
import app.chat2.TextLength

@Composable
internal fun AssistantContentSwitcher(
    showResult: Boolean,
    state: AssistantScreenState,
    onItemSelected: (TextFieldValue) -> Unit,
    contentFlags: Int,
    context: Context,
    onVisibilityChange: (Boolean) -> Unit,
    onClear: () -> Unit,
    onSend: () -> Unit,
    onSettings: () -> Unit,
    modifier: Modifier,
    onItemAction: (ReplyTone) -> Unit,
    onBlockAction: (TextLength) -> Unit
) {
    if (showResult) {
        AssistantResultArea(
            state,
            RegenerateClickAction(context, state, onVisibilityChange),
            NewQuestionClickAction(state, context, onClear, onSend, onSettings)
        )
    } else{
        AssistantInputArea(
                        state,
                        DismissSheetAction(LocalFocusManager.current),
                        AssistantToneClick(context, state, onItemAction),
                        ContentLengthSelector(context, state, onBlockAction),
                        GenerateClickHandler(context, state, onVisibilityChange),
                        onItemSelected
                    )
    }


}
