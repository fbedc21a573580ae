/*
 * Clears the current focus through the given FocusManager, without forcing it.
 */
package app.art

import androidx.compose.ui.focus.FocusManager

internal class HideSheetAction(
    private val sheetState: FocusManager
) : Function0<Unit> {
    override fun invoke() {
        sheetState.clearFocus(false)
    }
}
