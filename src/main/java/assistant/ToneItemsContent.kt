/*
 * Adds one labeled button per reply tone to a lazy list. Only the tone equal to the screen state's
 * tone gets enabled set to true, and a click sends its tone back.
 */
package assistant

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.ui.labelbutton.LabeledButtonSimple
import com.open.smart.ai.chatbot.R
import app.chat2.ReplyTone

internal fun LazyListScope.ToneItemsContent(
    items: List<ReplyTone>,
    state: AssistantScreenState,
    onItemClick: (ReplyTone) -> Unit
) {
    // Keys are tone labels, so two items with the same label would make the lazy list throw; every
    // item shares one null content type.
    items(
        count = items.size,
        key = IndexedItemSelector(ItemIdSelector, items),
        contentType = IndexedNullMapper(NullSelector, items)
    ) { index ->
        val item = items[index]
        val isSelected = state.tone == item
        LabeledButtonSimple(
            enabled = isSelected,
            onClick = remember(onItemClick, item) { ItemClickAction(onItemClick, item) },
            labelText = stringResource(
                id = when (item) {
                    // Any tone not listed here falls back to the inf_tone string.
                    ReplyTone.PRO -> R.string.pro_tone
                    ReplyTone.CASUAL -> R.string.casual
                    ReplyTone.FUNNY -> R.string.funny
                    ReplyTone.ENTHUSIASTIC -> R.string.enthusiast
                    else -> R.string.inf_tone
                }
            )
        )
    }
}
