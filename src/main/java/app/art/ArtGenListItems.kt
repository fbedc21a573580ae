/*
 * Draws one item of a lazy style list by its index. It looks up the style and marks it selected
 * when it equals the style in the screen state. Its click handler is remembered for each callback
 * and style pair.
 */
package app.art

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.ai.QuateVik
import app.ui.styleItem

class ArtGenListItems(
    val items: List<QuateVik>,
    val state: ArtGeneratorScreenState,
    val onItemClick: (QuateVik) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or the lookup throws.
        val style = this.items[index]
        // Equality with state.style decides the highlight, so at most one equal style per state
        // appears selected.
        val isSelected = style == this.state.style
        styleItem(
            style = style,
            selected = isSelected,
            onClickStyle = remember(this.onItemClick, style) { StyleSelectionAction(this.onItemClick, style) },
            modifier = Modifier.fillMaxWidth(1.0f)
        )
    }
}
