/*
 * Draws one selectable button per TextLength in a lazy list, where the list calls invoke with an
 * item index and the button is marked selected when the state's contentLength equals that item.
 */
package assistant

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.open.smart.ai.chatbot.R
import app.ui.labelbutton.LabeledButtonSimple
import app.chat2.TextLength

public class ContextLengthItems(
    private val items: List<TextLength>,
    private val selectedState: AssistantScreenState,
    private val onSelect: (TextLength) -> Unit,
    changedFlags: Int
) {
    @Composable
    public operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be within items, or this throws IndexOutOfBoundsException.
        val length = items[index]

        LabeledButtonSimple(
            selectedState.contentLength == length,
            remember(onSelect, length) { contentLengthAction(onSelect, length) },
            stringResource(
                id = when (length.ordinal) {
                    0 -> R.string.long_ct_len
                    1 -> R.string.medium_ct_len
                    else -> R.string.short_ct_len
                }
            )
        )
    }
}
