/*
 * Clears focus without forcing it, then calls the dismiss callback, in that order.
 */
package app.chat.screen

import androidx.compose.ui.focus.FocusManager

class DismissAction(
    private val visibleState: FocusManager,
    private val onDismiss: () -> Unit
) : () -> Unit {
    override fun invoke() {
        visibleState.clearFocus(false)
        onDismiss()
    }
}
